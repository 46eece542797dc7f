/*
 * Links event handlers and an event logger to an AnalyticsConnector that only becomes available
 * later. Until then, handlers go to the starting registry, and when that registry is a
 * DefaultHandlerRegistry they are also remembered in pendingHandlers. Events go to the starting
 * logger. Once the connector arrives, a listener is registered under origin "clx", falling back to
 * "crash". On success, the pending handlers are replayed into a BufferedHandlerRegistry, and both
 * fields switch to that registry and to a TimedEventLogger with a 500 ms setting.
 */
package analytics.bridge;

import android.os.Bundle;

import connector.AnalyticsConnector;

import deferred.DeferredProvider;
import deferred.ValueProvider;

import eventlog.BufferedHandlerRegistry;
import eventlog.ConnectorEventLogger;
import eventlog.DefaultEventLogger;
import eventlog.EventLogger;
import eventlog.TimedEventLogger;

import handlers.DefaultHandlerRegistry;
import handlers.EventHandler;
import handlers.HandlerRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.Logger;

public class AnalyticsBridge {

    // guarded by this
    private final List<EventHandler> pendingHandlers;
    private final DeferredProvider deferredConnector;
    /**
     * Volatile so that the swap in onConnectorAvailable is seen by threads calling registerHandler
     * or logEvent.
     */
    private volatile HandlerRegistry handlerRegistry;
    /**
     * Also volatile: logEvent reads this field without taking the lock.
     */
    private volatile EventLogger eventLogger;

    public AnalyticsBridge(final DeferredProvider deferredConnector) {
        this(deferredConnector, new DefaultHandlerRegistry(), new DefaultEventLogger());
    }

    public AnalyticsBridge(final DeferredProvider deferredConnector, final HandlerRegistry handlerRegistry, final EventLogger eventLogger) {
        this.deferredConnector = deferredConnector;
        this.handlerRegistry = handlerRegistry;
        this.pendingHandlers = new ArrayList<EventHandler>();
        this.eventLogger = eventLogger;
        // Runs last, after every field is assigned, because the callback reads and replaces these
        // fields.
        subscribeToConnector();
    }

    private void subscribeToConnector() {
        deferredConnector.whenAvailable(provider -> onConnectorAvailable(provider));
    }

    private void logEvent(final String name, final Bundle params) {
        // Reads the field at each call, so events logged before the swap go to the starting logger
        // and later ones go to the timed logger.
        eventLogger.logEvent(name, params);
    }

    private void registerHandler(final EventHandler handler) {
        synchronized (this) {
            // After a successful swap the registry is a BufferedHandlerRegistry, so the list stops
            // growing. A custom registry passed to the constructor never records handlers here, so
            // nothing is replayed for it.
            if (handlerRegistry instanceof DefaultHandlerRegistry) {
                pendingHandlers.add(handler);
            }
            // Every handler is registered with the current registry as well, whether or not it was
            // recorded.
            handlerRegistry.register(handler);
        }
    }

    private void onConnectorAvailable(final ValueProvider connectorProvider) {
        Logger.getInstance().debug("AnalyticsConnector now available.");
        // The cast assumes the provider yields an AnalyticsConnector; any other value throws
        // ClassCastException.
        final AnalyticsConnector connector = (AnalyticsConnector) connectorProvider.get();

        ConnectorEventLogger connectorLogger = new ConnectorEventLogger(connector);
        AnalyticsConnectorListener listener = new AnalyticsConnectorListener();

        // Register Firebase Analytics listener using a Crashlytics origin.
        AnalyticsConnector.ListenerHandle registration = registerCrashlyticsListener(connector, listener);
        if (registration != null) {
            Logger.getInstance().debug("Registered Firebase Analytics listener.");
            BufferedHandlerRegistry bufferedRegistry = new BufferedHandlerRegistry();
            TimedEventLogger timedLogger = new TimedEventLogger(connectorLogger, 500, TimeUnit.MILLISECONDS);
            // Shares the lock with registerHandler, so no handler can slip in between the replay
            // and the sink swap and be lost.
            synchronized (this) {
                for (EventHandler handler : pendingHandlers) {
                    bufferedRegistry.register(handler);
                }
                listener.setHandlerRegistry(bufferedRegistry);
                listener.setEventLogger(timedLogger);

                // Swap out the sink and logger that we give to the public API.
                handlerRegistry = bufferedRegistry;
                eventLogger = timedLogger;
            }
        } else {
            // The fields keep their starting registry and logger. pendingHandlers keeps collecting
            // handlers if the registry is a DefaultHandlerRegistry.
            Logger.getInstance().warn("Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    private static AnalyticsConnector.ListenerHandle registerCrashlyticsListener(
            final AnalyticsConnector connector, final AnalyticsConnectorListener listener) {
        // Register Firebase Analytics listener using a Crashlytics origin.
        AnalyticsConnector.ListenerHandle registration = connector.registerListener("clx", listener);
        if (registration == null) {
            Logger.getInstance().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            // Fall back to the "crash" origin.
            registration = connector.registerListener("crash", listener);
            if (registration != null) {
                Logger.getInstance()
                        .warn(
                                "A new version of the Google Analytics for Firebase SDK is now available. "
                                        + "For improved performance and compatibility with Crashlytics, "
                                        + "please update to the latest version.");
            }
        }
        // Null only when both the "clx" and "crash" origins are refused.
        return registration;
    }

    public EventLogger getAnalyticsLogger() {
        // The method reference resolves eventLogger at each call, not when the getter runs, so a
        // caller holding it follows the swap.
        return this::logEvent;
    }

    public HandlerRegistry getEventListener() {
        // Like the logger, this picks up whichever registry is current when register is called.
        return this::registerHandler;
    }
}
