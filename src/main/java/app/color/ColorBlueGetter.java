/*
 * Single shared getter that reads the blue channel through BlueChannelReader and reports the
 * property name getColorBlue.
 */
package app.color;

public final class ColorBlueGetter extends ColorChannelGetter {
    public static final ColorBlueGetter INSTANCE = new ColorBlueGetter();

    private static final String NAME = "getColorBlue";

    private ColorBlueGetter() {
        super(BlueChannelReader.INSTANCE);
    }

    @Override
    public String propertyName() {
        return NAME;
    }

}
