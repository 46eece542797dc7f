/*
 * Converts between integer channel values 0..255 and unit doubles 0.0..1.0, throwing
 * IllegalArgumentException for out-of-range input.
 */
package app.color;

public abstract class ColorChannels {

    public static final double toUnit(int value) {
        return channelToUnit(value);
    }

    public static final int toChannel(double value) {
        return unitToChannel(value);
    }

    private static final double channelToUnit(int value) {
        if (value < 0 || value >= 256) {
            throw new IllegalArgumentException("Value out of channel range 0..255");
        } else {
            // e.g. 128 becomes about 0.502.
            return value / 255.0;
        }
    }

    private static final int unitToChannel(double value) {
        if (value < 0.0 || value > 1.0) {
            throw new IllegalArgumentException();
        } else {
            // Adding 0.5 before truncating rounds to nearest: 0.5 gives 127.5 + 0.5, which is 128.
            // NaN fails both range tests and casts to 0.
            return (int)(value * 255.0 + 0.5);
        }
    }
}
