package handlers;

/**
 * Takes the handlers that analytics events are handed to.
 */
public interface HandlerRegistry {

    void register(EventHandler handler);
}
