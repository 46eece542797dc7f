package eventlog;

import android.os.Bundle;

import logging.Logger;

/**
 * The logger in use while no analytics connector is available: the event is dropped.
 */
public class DefaultEventLogger implements EventLogger {

    @Override
    public void logEvent(String name, Bundle params) {
        Logger.getInstance().debug("Analytics not available; event " + name + " not logged.");
    }
}
