/*
 * Static helpers that return two float values read from a com.yandex.div.internal.widget.d_2
 * object: getAscent through its d() and getDescent through its i(). A null argument throws
 * NullPointerException.
 */
package ui.layout;

public abstract class DivTextMetrics {

    // Metrics

    public static final float getAscent(final com.yandex.div.internal.widget.d_2 params) {
        return readAscent(params);
    }

    public static final float getDescent(final com.yandex.div.internal.widget.d_2 params) {
        return readDescent(params);
    }

    private static final float readAscent(final com.yandex.div.internal.widget.d_2 params) {
        return params.d();
    }

    private static final float readDescent(final com.yandex.div.internal.widget.d_2 params) {
        return params.i();
    }
}
