package game.chainsaw;

/** Game specific limits
 */
public abstract class GameLimits {
    /**
     * Finished logs per level: every such number of finished logs opens the completion dialog.
     * Static and non-final, so any code can reassign it at runtime.
     */
    public static int LOGS_PER_LEVEL = 3;
}
