package ui.layout;

/**
 * Ascent is read from d() and descent from i(), both returned as is with no scaling or sign
 * change.
 */
public abstract class DivTextMetrics {

    // Metrics

    public static final float getAscent(final com.yandex.div.internal.widget.d_2 $this$ascent) {
        return readAscent($this$ascent);
    }

    public static final float getDescent(final com.yandex.div.internal.widget.d_2 $this$descent) {
        return readDescent($this$descent);
    }

    private static final float readAscent(final com.yandex.div.internal.widget.d_2 $this$readAscent) {
        return $this$readAscent.d();
    }

    private static final float readDescent(final com.yandex.div.internal.widget.d_2 $this$readDescent) {
        return $this$readDescent.i();
    }
}
