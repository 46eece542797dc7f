package analytics.bridge;

import android.os.Bundle;

import connector.AnalyticsConnector;

import eventlog.BufferedHandlerRegistry;
import eventlog.TimedEventLogger;

/**
 * Registered with the analytics connector: each event that comes back goes to the handler
 * registry's handlers and tells the timed logger it arrived.
 */
class AnalyticsConnectorListener implements AnalyticsConnector.Listener {
    private volatile BufferedHandlerRegistry handlerRegistry;
    private volatile TimedEventLogger eventLogger;

    void setHandlerRegistry(BufferedHandlerRegistry handlerRegistry) {
        this.handlerRegistry = handlerRegistry;
    }

    void setEventLogger(TimedEventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    @Override
    public void onEvent(String name, Bundle params) {
        BufferedHandlerRegistry registry = handlerRegistry;
        if (registry != null) {
            registry.onEvent(name, params);
        }
        TimedEventLogger logger = eventLogger;
        if (logger != null) {
            logger.onEvent(name, params);
        }
    }
}
