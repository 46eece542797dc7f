package app.color;

import java.util.function.IntUnaryOperator;

/**
 * Gives the red channel (0..255) of an ARGB colour.
 */
public final class RedChannelReader implements IntUnaryOperator {
    public static final RedChannelReader INSTANCE = new RedChannelReader();

    private RedChannelReader() {}

    @Override
    public int applyAsInt(int color) {
        return (color >>> 16) & 0xFF;
    }
}
