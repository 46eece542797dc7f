/*
 * Maps GameState fields and per-model data to preference keys and back, so readState and
 * writeState must agree on keys and defaults. Models are keyed by list position plus one: the
 * model at index 0 is stored as m1Unlocked, m1Name and m1Fuel. Reordering or shortening the model
 * list therefore moves saved data onto other models.
 */
package game.chainsaw;

import app.core.BaseGame;
import app.core.LegalLinks;
import com.badlogic.gdx.Preferences;
import com.tortavex.chainsaw.model.Model;

import java.util.Vector;

/** Handles saving and loading the game's {@link GameState}.
 * @see BaseGame
 */
public class GamePreferences extends BaseGame {

    /** Set on save from whether the game is running; if true the level is restarted on load. */
    private boolean restartOnLoad = false;

    public GamePreferences(LegalLinks legalLinks) {
        super(legalLinks);
    }

    @Override
    protected void readState(Preferences pref) {
        game.state.score = pref.getInteger("score");
        game.state.logsCompleted = pref.getInteger("logsCompleted");

        game.state.helpShown = pref.getBoolean("helpShown");

        Vector models = game.getModels();
        for (int i = 0; i < models.size(); i++) {
            int modelId = i + 1;
            // A model with no saved data stays locked and gets full fuel (1.0).
            boolean unlocked = pref.getBoolean("m" + modelId + "Unlocked", false);
            ((Model)models.elementAt(i)).setUnlocked(unlocked);

            String title = pref.getString("m" + modelId + "Name");
            ((Model)models.elementAt(i)).setTitle(title);

            float fuel = pref.getFloat("m" + modelId + "Fuel", 1.0f);
            ((Model)models.elementAt(i)).setFuel(fuel);

        }

        // The tutorial flag is stored under the key ftue1Shown.
        game.state.tutorialShown = pref.getBoolean("ftue1Shown");
        game.state.vibration = pref.getBoolean("vibration", false);

        game.state.privacyAccepted = pref.getBoolean("privacyAccepted", false);
        game.state.personalizedAds = pref.getBoolean("personalizedAds", true);

        // Only writeState on this same object sets restartOnLoad, so a level restarts only when
        // the last save in this run happened during an active game.
        if (restartOnLoad) {
            game.restartLevel();
        }
    }

    @Override
    protected void writeState(Preferences pref) {
        pref.putInteger("score", game.state.score);
        pref.putInteger("logsCompleted", game.state.logsCompleted);
        pref.putBoolean("helpShown", game.state.helpShown);
        pref.putBoolean("ftue1Shown", game.state.tutorialShown);
        pref.putBoolean("vibration", game.state.vibration);

        Vector models = game.getModels();
        for (int i = 0; i < models.size(); i++) {
            int modelId = i + 1;
            pref.putBoolean("m" + modelId + "Unlocked", ((Model)models.elementAt(i)).isUnlocked());
            pref.putString("m" + modelId + "Name", ((Model)models.elementAt(i)).getTitle());
            pref.putFloat("m" + modelId + "Fuel", ((Model)models.elementAt(i)).getFuel());
        }

        pref.putBoolean("privacyAccepted", game.state.privacyAccepted);
        pref.putBoolean("personalizedAds", game.state.personalizedAds);

        // Captured after all keys are written; readState checks it to decide whether to restart
        // the level.
        this.restartOnLoad = game.isGameRunning();
    }
}
