package app.color;

import java.util.function.IntBinaryOperator;

/**
 * Gives the ARGB colour with its red channel replaced by the given 0..255 value.
 */
public final class RedChannelWriter implements IntBinaryOperator {
    public static final RedChannelWriter INSTANCE = new RedChannelWriter();

    private RedChannelWriter() {}

    @Override
    public int applyAsInt(int color, int channel) {
        return (color & ~(0xFF << 16)) | (channel << 16);
    }
}
