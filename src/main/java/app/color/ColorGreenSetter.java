package app.color;

/**
 * Shared instance pairing the green channel writer with the name setColorGreen.
 */
public final class ColorGreenSetter extends ColorChannelSetter {
    public static final ColorGreenSetter INSTANCE = new ColorGreenSetter();

    private static final String NAME = "setColorGreen";

    private ColorGreenSetter() {
        super(GreenChannelWriter.INSTANCE);
    }

    @Override
    public String propertyName() {
        return NAME;
    }

}
