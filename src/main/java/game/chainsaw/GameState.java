package game.chainsaw;

/**
 * Plain mutable fields. GamePreferences saves most of them, but not soundEnabled or volume.
 */
public class GameState {

    public boolean privacyAccepted = false;

    /** Relates to ads, false if we should *not* use personalized ads. */
    public boolean personalizedAds = true;

    public boolean helpShown = false;

    public boolean soundEnabled = false;

    public float volume = 0;

    public boolean tutorialShown = false;

    public boolean consentRequired = true;

    public int score = 0;

    public int logsCompleted = 0;

    public boolean vibration = false;
}
