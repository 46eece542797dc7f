package game.chainsaw;

/**
 * Plain mutable fields. GamePreferences saves most of them, but not cutArmed or cutProgress,
 * the state of the cut in the current log.
 */
public class GameState {

    public boolean privacyAccepted = false;

    /** Relates to ads, false if we should *not* use personalized ads. */
    public boolean personalizedAds = true;

    public boolean helpShown = false;

    public boolean cutArmed = false;

    public float cutProgress = 0;

    public boolean tutorialShown = false;

    public boolean consentRequired = true;

    public int score = 0;

    public int logsCompleted = 0;

    public boolean vibration = false;
}
