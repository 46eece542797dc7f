/*
 * One shared instance writes debug and warning messages to the Android log under the "Analytics"
 * tag.
 */
package logging;

import android.util.Log;

/**
 * Writes the analytics messages to the Android log.
 */
public class Logger {
    private static final Logger INSTANCE = new Logger();
    private static final String TAG = "Analytics";

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }
}
