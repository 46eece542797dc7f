package app.color;

/**
 * Shared instance pairing the red channel writer with the name setColorRed.
 */
public final class ColorRedSetter extends ColorChannelSetter {
    public static final ColorRedSetter INSTANCE = new ColorRedSetter();

    private static final String NAME = "setColorRed";

    private ColorRedSetter() {
        super(RedChannelWriter.INSTANCE);
    }

    @Override
    public String propertyName() {
        return NAME;
    }

}
