/*
 * Single shared setter that writes the alpha channel through AlphaChannelWriter and reports the
 * property name setColorAlpha.
 */
package app.color;

public final class ColorAlphaSetter extends ColorChannelSetter {
    public static final ColorAlphaSetter INSTANCE = new ColorAlphaSetter();

    private static final String NAME = "setColorAlpha";

    private ColorAlphaSetter() {
        super(AlphaChannelWriter.INSTANCE);
    }

    @Override
    public String propertyName() {
        return NAME;
    }

}
