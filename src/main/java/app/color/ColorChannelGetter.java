package app.color;

import java.util.function.IntUnaryOperator;

/**
 * Reads one channel of an ARGB colour as a unit value (0..1) through ColorChannels.toUnit.
 */
public abstract class ColorChannelGetter {
    private final IntUnaryOperator reader;

    protected ColorChannelGetter(IntUnaryOperator reader) {
        this.reader = reader;
    }

    public abstract String propertyName();

    public final double invoke(int color) {
        return ColorChannels.toUnit(reader.applyAsInt(color));
    }
}
