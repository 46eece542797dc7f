package app.color;

/**
 * Shared instance pairing the green channel reader with the name getColorGreen.
 */
public final class ColorGreenGetter extends ColorChannelGetter {
    public static final ColorGreenGetter INSTANCE = new ColorGreenGetter();

    private static final String NAME = "getColorGreen";

    private ColorGreenGetter() {
        super(GreenChannelReader.INSTANCE);
    }

    @Override
    public String propertyName() {
        return NAME;
    }

}
