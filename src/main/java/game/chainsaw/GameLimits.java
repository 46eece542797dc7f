package game.chainsaw;

/** Game specific limits
 */
public abstract class GameLimits {
    /**
     * Static and non-final, so any code can reassign it at runtime.
     */
    public static int MAX_VOICES = 3;
}
