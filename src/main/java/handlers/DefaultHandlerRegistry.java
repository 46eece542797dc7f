package handlers;

/**
 * The registry in use while no analytics connector is available: no events arrive, so a handler
 * is taken and kept nowhere (AnalyticsBridge keeps them for the registry that follows).
 */
public class DefaultHandlerRegistry implements HandlerRegistry {

    @Override
    public void register(EventHandler handler) {
    }
}
