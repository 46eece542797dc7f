package game.chainsaw;

/** Android resource ids. */
public abstract class ResourceIds {
    /** The fallback banner's layout, res/layout/fallback_banner.xml. */
    public static int FALLBACK_BANNER_LAYOUT = 2131492926;
}
