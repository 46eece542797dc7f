package app.color;

import java.util.function.IntUnaryOperator;

/**
 * Gives the green channel (0..255) of an ARGB colour.
 */
public final class GreenChannelReader implements IntUnaryOperator {
    public static final GreenChannelReader INSTANCE = new GreenChannelReader();

    private GreenChannelReader() {}

    @Override
    public int applyAsInt(int color) {
        return (color >>> 8) & 0xFF;
    }
}
