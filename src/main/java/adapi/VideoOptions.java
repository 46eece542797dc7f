package adapi;

/**
 * Video options of a native ad request.
 */
public interface VideoOptions {
}
