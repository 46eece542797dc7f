package requests;

/**
 * A request started by ContentRepository.createRequest; its result reaches the callback.
 */
public interface PendingRequest {
}
