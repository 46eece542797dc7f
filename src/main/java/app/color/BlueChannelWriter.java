package app.color;

import java.util.function.IntBinaryOperator;

/**
 * Gives the ARGB colour with its blue channel replaced by the given 0..255 value.
 */
public final class BlueChannelWriter implements IntBinaryOperator {
    public static final BlueChannelWriter INSTANCE = new BlueChannelWriter();

    private BlueChannelWriter() {}

    @Override
    public int applyAsInt(int color, int channel) {
        return (color & ~0xFF) | channel;
    }
}
