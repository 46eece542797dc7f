package app.color;

import java.util.function.IntUnaryOperator;

/**
 * Gives the alpha channel (0..255) of an ARGB colour.
 */
public final class AlphaChannelReader implements IntUnaryOperator {
    public static final AlphaChannelReader INSTANCE = new AlphaChannelReader();

    private AlphaChannelReader() {}

    @Override
    public int applyAsInt(int color) {
        return (color >>> 24) & 0xFF;
    }
}
