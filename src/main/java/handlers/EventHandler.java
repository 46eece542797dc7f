package handlers;

import android.os.Bundle;

/**
 * Receives an analytics event, by name with its parameters.
 */
public interface EventHandler {

    void onEvent(String name, Bundle params);
}
