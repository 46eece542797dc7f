package app.color;

import java.util.function.IntBinaryOperator;

/**
 * Gives the ARGB colour with its alpha channel replaced by the given 0..255 value.
 */
public final class AlphaChannelWriter implements IntBinaryOperator {
    public static final AlphaChannelWriter INSTANCE = new AlphaChannelWriter();

    private AlphaChannelWriter() {}

    @Override
    public int applyAsInt(int color, int channel) {
        return (color & ~(0xFF << 24)) | (channel << 24);
    }
}
