package app.color;

/**
 * Shared instance pairing the red channel reader with the name getColorRed.
 */
public final class ColorRedGetter extends ColorChannelGetter {
    public static final ColorRedGetter INSTANCE = new ColorRedGetter();

    private static final String NAME = "getColorRed";

    private ColorRedGetter() {
        super(RedChannelReader.INSTANCE);
    }

    @Override
    public String propertyName() {
        return NAME;
    }

}
