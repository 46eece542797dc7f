package app.color;

import java.util.function.IntBinaryOperator;

/**
 * Gives the ARGB colour with its green channel replaced by the given 0..255 value.
 */
public final class GreenChannelWriter implements IntBinaryOperator {
    public static final GreenChannelWriter INSTANCE = new GreenChannelWriter();

    private GreenChannelWriter() {}

    @Override
    public int applyAsInt(int color, int channel) {
        return (color & ~(0xFF << 8)) | (channel << 8);
    }
}
