/*
 * Single shared setter that writes the blue channel through BlueChannelWriter and reports the
 * property name setColorBlue.
 */
package app.color;

public final class ColorBlueSetter extends ColorChannelSetter {
    public static final ColorBlueSetter INSTANCE = new ColorBlueSetter();

    private static final String NAME = "setColorBlue";

    private ColorBlueSetter() {
        super(BlueChannelWriter.INSTANCE);
    }

    @Override
    public String propertyName() {
        return NAME;
    }

}
