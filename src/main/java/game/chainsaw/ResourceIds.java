package game.chainsaw;

/** Android resource id. */
public abstract class ResourceIds {
    public static int RESOURCE_ID = 2131492926;
}
