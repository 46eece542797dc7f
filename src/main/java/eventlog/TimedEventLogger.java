/*
 * Blocks each logEvent caller until the echo arrives or the timeout passes; the lock lets one wait
 * run at a time, so at most one latch is live and onEvent releases only that one.
 */
package eventlog;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import handlers.EventHandler;
import logging.Logger;

/**
 * Logs through another logger, then waits up to the timeout for the event to come back (onEvent,
 * called by AnalyticsConnectorListener). One event at a time.
 */
public class TimedEventLogger implements EventLogger, EventHandler {
    private final EventLogger logger;
    private final int timeout;
    private final TimeUnit unit;
    private final Object lock = new Object();
    private volatile CountDownLatch latch;

    public TimedEventLogger(EventLogger logger, int timeout, TimeUnit unit) {
        this.logger = logger;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        synchronized (lock) {
            // Set before the event is sent, so an echo delivered during logger.logEvent already
            // finds the latch to count down.
            latch = new CountDownLatch(1);
            logger.logEvent(name, params);
            try {
                if (!latch.await(timeout, unit)) {
                    Logger.getInstance().debug("Timed out waiting for event " + name + " to come back.");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            latch = null;
        }
    }

    @Override
    public void onEvent(String name, Bundle params) {
        // Read once into a local, since logEvent may null the field between the check and
        // countDown.
        CountDownLatch waiting = latch;
        if (waiting != null) {
            waiting.countDown();
        }
    }
}
