package app.color;

import java.util.function.IntBinaryOperator;

/**
 * Returns the ARGB colour with one channel written from a unit value (0..1) through
 * ColorChannels.toChannel.
 */
public abstract class ColorChannelSetter {
    private final IntBinaryOperator writer;

    protected ColorChannelSetter(IntBinaryOperator writer) {
        this.writer = writer;
    }

    public abstract String propertyName();

    public final int invoke(int color, double value) {
        return writer.applyAsInt(color, ColorChannels.toChannel(value));
    }
}
