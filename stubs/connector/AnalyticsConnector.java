// Stand-in for the analytics connector of the bundled analytics library (obfuscated outside code, not published under this name):
// it logs events for an origin and hands them back to the listener registered for an origin.
package connector;

import android.os.Bundle;

public interface AnalyticsConnector {

    /** Registers the listener for the origin; null when the origin takes no (further) listener. */
    ListenerHandle registerListener(String origin, Listener listener);

    void logEvent(String origin, String name, Bundle params);

    interface ListenerHandle {
    }

    interface Listener {
        void onEvent(String name, Bundle params);
    }
}
