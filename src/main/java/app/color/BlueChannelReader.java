package app.color;

import java.util.function.IntUnaryOperator;

/**
 * Gives the blue channel (0..255) of an ARGB colour.
 */
public final class BlueChannelReader implements IntUnaryOperator {
    public static final BlueChannelReader INSTANCE = new BlueChannelReader();

    private BlueChannelReader() {}

    @Override
    public int applyAsInt(int color) {
        return color & 0xFF;
    }
}
