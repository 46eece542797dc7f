/*
 * Single shared getter that reads the alpha channel through AlphaChannelReader and reports the
 * property name getColorAlpha.
 */
package app.color;

public final class ColorAlphaGetter extends ColorChannelGetter {
    public static final ColorAlphaGetter INSTANCE = new ColorAlphaGetter();

    private static final String NAME = "getColorAlpha";

    private ColorAlphaGetter() {
        super(AlphaChannelReader.INSTANCE);
    }

    @Override
    public String propertyName() {
        return NAME;
    }

}
