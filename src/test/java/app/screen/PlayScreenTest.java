/*
 * Drives the play screen through AppHost from a saved state in which only the privacy policy is
 * accepted, so play opens with m1. The helpers start the engine within its cooldown, pick the
 * first of the four logs, and hurry cuts by pushing the cut progress to 0.99 between 50 ms steps.
 * Cases call start first, then the other helpers, holding the grip during cutTo. Results are read
 * from labels and images, from FirebaseAnalytics log lines, and from the ChainsawView state.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.actors.FuelGauge;
import app.actors.NoFuelPanel;
import app.dialog.FuelPurchaseDialog;
import app.dialog.KeyboardDialog;
import app.dialog.WellDoneDialog;
import com.tortavex.chainsaw.model.Model;
import game.chainsaw.ChainsawView;
import host.AppHost;
import host.Ui;

/** What the play screen does, from the app's start: the first-time path opens play with the first chainsaw. */
@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {

    private AppHost host;
    private PlayScreen play;
    private ChainsawView board;

    /** Starts a first-time player who has accepted the privacy policy: play opens with m1. */
    private void start(int score, boolean helpShown, boolean vibration) {
        // There is no ftue1Shown flag here, so the first-time path is taken; score, help and
        // vibration settings come from the arguments.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppStatePreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("privacyAccepted", true).putBoolean("helpShown", helpShown)
                .putBoolean("vibration", vibration).putInt("score", score).commit();
        host = new AppHost();
        // 1.5 s of running lets the start screens pass before play is read.
        host.run(1500);
        play = host.game().playScreen;
        board = play.board;
        assertSame(play, host.game().getScreen());
    }

    /** One pull within the cooldown (as just after a stop) starts the engine. */
    private void startEngine() {
        // lastUsed is in seconds, so setting it to now puts the next pull inside the cooldown.
        board.state.setLastUsed(System.currentTimeMillis() / 1000);
        Ui.tap(host, board.getHandle());
        host.run(300);
        assertTrue(board.state.isActive());
    }

    private void chooseFirstLog() {
        Ui.tap(host, Ui.image(host, "game-select-log-button"));
        assertNotNull(Ui.label(host, "LOG FACTORY"));
        // There are four buttons, one per log; the first one found is woodlog-1, as the selection
        // event shows.
        assertEquals(4, Ui.all(host, Button.class).size());
        Ui.tap(host, Ui.find(host, Button.class));
        assertNull(play.popup);
        // Under the saw.
        assertTrue(play.logView.getZIndex() < board.getZIndex());
    }

    /** Cuts on until the chosen log has this many cuts, skipping most of each cut's travel. */
    private void cutTo(int cuts) {
        // At most 40 rounds of 50 ms each, so a cut that never lands ends the loop instead of
        // hanging it.
        for (int i = 0; i < 40 && play.logView.getProgress() < cuts; i++) {
            play.progress.cutProgress = 0.99f;
            host.play(50);
        }
    }

    /**
     * Joins all analytics lines into one string, so a case can check an event together with its
     * exact Bundle.
     */
    private static String events() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void firstPullPrimesSecondStartsAndOnePullStartsWithinTheCooldown() {
        start(0, true, false);
        Actor arrow = Ui.image(host, "game-rpm-arrow");
        // The first pull only primes the engine: the arrow swings past -30 degrees, and the saw
        // falls back to off within 1.2 s.
        Ui.tap(host, board.getHandle());
        assertFalse(board.state.isOff());
        assertTrue(arrow.getRotation() < -30);
        host.run(1200);
        assertTrue(board.state.isOff());

        // The second pull starts the engine within 0.4 s. After the lever stops it, a single pull
        // restarts it because the cooldown has not run out.
        Ui.tap(host, board.getHandle());
        host.run(400);
        assertTrue(board.state.isActive());
        assertTrue(arrow.getRotation() < 0);

        Ui.tap(host, board.getLever());
        assertTrue(board.state.isOff());
        Ui.tap(host, board.getHandle());
        host.run(400);
        assertTrue(board.state.isActive());
    }

    @Test
    public void holdingTheGripCutsWithSawdustAndVibrationReleasingIdlesTheLeverStops() throws Exception {
        start(0, true, true);
        startEngine();
        chooseFirstLog();
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        int[] cuts = {0};
        // Counts onCut calls, to check that one press gives exactly one.
        board.addSawListener(new ChainsawView.SawListener() {
            public void onIdle() { }
            public void onIgnite() { }
            public void onCut() { cuts[0]++; }
            public void onStop(ChainsawView.StopReason reason) { }
            public void onRpmChange() { }
        });
        Vector2 grip = Ui.point(board.getGrip());
        host.press(grip.x, grip.y);
        assertEquals("one cut, one event", 1, cuts[0]);
        // Cutting fills the bar at 5 a second, once a frame.
        float fill = board.state.getFill();
        // 0.01 s at 5 a second adds 0.05.
        board.act(0.01f);
        assertEquals(fill + 0.05f, board.state.getFill(), 1e-4);
        host.play(200);
        assertTrue(board.state.isCutting());
        assertTrue(board.body.continuous);
        // Vibration was turned on at start, so cutting vibrates the device and releasing the grip
        // stops it.
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(play.progress.cutProgress > 0);

        // Releasing the grip keeps the engine running but idle; body.continuous clears within the
        // next 50 ms.
        host.release(grip.x, grip.y);
        assertTrue(board.state.isActive());
        assertFalse(board.state.isCutting());
        assertFalse(shadowOf(vibrator).isVibrating());
        host.play(50);
        assertFalse(board.body.continuous);

        Ui.tap(host, board.getLever());
        assertTrue(board.state.isOff());

        // Releasing the grip over the lever stops the saw, and its loop sound stays off.
        startEngine();
        host.press(grip.x, grip.y);
        Vector2 lever = Ui.point(board.getLever());
        // Releasing the grip over the lever, not over the grip, stops the saw.
        host.release(lever.x, lever.y);
        assertTrue(board.state.isOff());
        host.play(200);
        assertFalse(looping());
    }

    /** Whether the chosen chainsaw's engine loop sound is playing. */
    private boolean looping() throws ReflectiveOperationException {
        // The loop sound's private playing flag is read by reflection.
        Object loop = play.getAssets().getSoundBank(board.getModel().getSoundBankName()).getLoopSound();
        Field playing = loop.getClass().getDeclaredField("playing");
        playing.setAccessible(true);
        return playing.getBoolean(loop);
    }

    @Test
    public void cuttingLogsToTheEndPaysCoinsWithABonusOrEveryThirdTheCompletionDialog() {
        start(100, true, false);
        // Set to 1 so that the log finished here is the second one, which earns the bonus, and the
        // next log is the third.
        play.progress.logsCompleted = 1;
        startEngine();
        chooseFirstLog();
        assertTrue(events().contains("logEvent wood_log_selected Bundle[{wood_log_id=woodlog-1}]"));

        // The first cut runs its whole way; each pays the log's value, 5.
        Vector2 grip = Ui.point(board.getGrip());
        host.press(grip.x, grip.y);
        // The first cut runs at its natural speed, so the wait is capped at 6 s of wall-clock
        // time.
        long end = System.currentTimeMillis() + 6000;
        while (play.logView.getProgress() == 0 && System.currentTimeMillis() < end) {
            host.play(100);
        }
        assertEquals(1, play.logView.getProgress());
        // 100 plus 5, and the label shows 1 × 30 percent.
        assertEquals(105, play.progress.score);
        assertNotNull(Ui.label(host, "30% done!"));
        cutTo(2);
        assertEquals(110, play.progress.score);
        assertNotNull(Ui.label(host, "60% done!"));
        // The last of its three cuts pays 1.5 times 5, and a second finished log a bonus of 20.
        cutTo(3);
        assertTrue(play.logView.isFinished());
        assertEquals(2, play.progress.logsCompleted);
        // 110, plus 7.5 for the last cut, plus the 20 bonus, gives 137.5, which shows as 137.
        assertEquals(137, play.progress.score);
        host.play(1600);
        // No dialog follows the second log.
        assertNull(play.popup);
        host.release(grip.x, grip.y);

        // The third finished log opens the completion dialog instead; COLLECT pays twice 5.
        chooseFirstLog();
        grip = Ui.point(board.getGrip());
        host.press(grip.x, grip.y);
        cutTo(3);
        assertEquals(3, play.progress.logsCompleted);
        // 137 + 5 + 5 + 7 is 154: the last cut pays as before, but there is no 20 bonus.
        assertEquals(154, play.progress.score);
        host.play(1600);
        assertTrue(play.popup instanceof WellDoneDialog);
        Ui.tap(host, "COLLECT");
        host.release(grip.x, grip.y);
        assertNull(play.popup);
        // COLLECT adds 10.
        assertEquals(164, play.progress.score);
    }

    @Test
    public void runningOutOfFuelShowsNoFuelAndFuelIsBought() {
        start(100, true, false);
        startEngine();
        Vector2 grip = Ui.point(board.getGrip());
        host.press(grip.x, grip.y);
        // 300 ms of cutting burns some fuel.
        host.play(300);
        host.release(grip.x, grip.y);
        assertTrue(board.getModel().getFuel() < 1);

        // At no fuel the engine stops with the panel; tapping it refills for 25, every time.
        for (int i = 0; i < 2; i++) {
            // This tiny amount runs out within 300 ms of running, which stops the engine and shows
            // the panel priced at 25 coins. Each tap refills the fuel to 1, so the two rounds take
            // the score from 100 down to 50.
            board.getModel().setFuel(0.0005f);
            host.run(300);
            assertTrue(board.state.isOff());
            assertNotNull(Ui.find(host, NoFuelPanel.class));
            assertNotNull(Ui.label(host, "25"));
            Ui.tap(host, "NO FUEL");
            assertNull(Ui.find(host, NoFuelPanel.class));
            assertEquals(1, board.getModel().getFuel(), 0);
            startEngine();
        }
        assertEquals(50, play.progress.score);

        // The gauge's plus offers fuel for 10.
        board.getModel().setFuel(0.5f);
        host.frame();
        Ui.tap(host, Ui.find(host, FuelGauge.class));
        assertTrue(play.popup instanceof FuelPurchaseDialog);
        assertNotNull(Ui.label(host, "PRICE: 10 coins"));
        Ui.tap(host, "Yes");
        assertNull(play.popup);
        // 50 minus 10 is 40, and the fuel is back to 1.
        assertEquals(40, play.progress.score);
        assertEquals(1, board.getModel().getFuel(), 0.01);

        // Too few coins: only No.
        play.progress.score = 5;
        board.getModel().setFuel(0.5f);
        host.frame();
        Ui.tap(host, Ui.find(host, FuelGauge.class));
        assertNotNull(Ui.label(host, "Not enough coins"));
        assertNull(Ui.label(host, "Yes"));
        Ui.tap(host, "No");
        assertNull(play.popup);
        assertEquals(5, play.progress.score);
        assertEquals(0.5f, board.getModel().getFuel(), 0.01);

        // Too few coins: the NO FUEL panel stays and nothing is charged.
        board.getModel().setFuel(0.0005f);
        host.run(300);
        Ui.tap(host, "NO FUEL");
        assertNotNull(Ui.find(host, NoFuelPanel.class));
        assertEquals(5, play.progress.score);
        // The tiny fuel has run down to 0, and no refill happened.
        assertEquals(0, board.getModel().getFuel(), 0);
    }

    @Test
    public void renamingTypesAtMostFifteenLettersPreviewsThemAndChargesOnApply() {
        // Starts with 100 coins, below the 150 that renaming costs.
        start(100, true, false);
        Model model = board.getModel();
        // Too few coins: only No.
        Ui.tap(host, Ui.image(host, "game-settings-button"));
        assertNotNull(Ui.label(host, "Not enough coins"));
        assertNull(Ui.label(host, "Yes"));
        Ui.tap(host, "No");
        assertNull(play.popup);

        play.progress.score = 200;
        Ui.tap(host, Ui.image(host, "game-settings-button"));
        assertNotNull(Ui.label(host, "PRICE: 150 coins"));
        Ui.tap(host, "Yes");
        assertTrue(play.popup instanceof KeyboardDialog);
        // Keys are taken before typing, as the plate then shows the same letters.
        Label q = Ui.label(host, "Q");
        Label w = Ui.label(host, "W");
        Label clear = Ui.label(host, "CLEAR");
        Actor delete = Ui.image(host, "keyboard-delete-button");
        // 16 taps leave 15 letters, because the sixteenth is not taken.
        for (int i = 0; i < 16; i++) {
            Ui.tap(host, q);
        }
        assertNotNull(Ui.label(host, "QQQQQQQQQQQQQQQ"));
        // Delete drops one letter, and CLEAR drops all of them.
        Ui.tap(host, delete);
        assertNotNull(Ui.label(host, "QQQQQQQQQQQQQQ"));
        Ui.tap(host, clear);
        assertNull(Ui.label(host, "QQQQQQQQQQQQQQ"));
        Ui.tap(host, w);
        Ui.tap(host, q);
        assertNotNull(Ui.label(host, "WQ"));
        Ui.tap(host, "APPLY");
        assertNull(play.popup);
        // The plate shows capitals but the title is stored in lower case. 200 minus 150 leaves 50,
        // and the change is logged for m1.
        assertEquals("wq", model.getTitle());
        assertEquals(50, play.progress.score);
        assertTrue(events().contains("logEvent model_title_customized Bundle[{chainsaw_model=m1}]"));
    }

    @Test
    public void helpAppearsByItselfUntilSeenAndTheHelpButtonTogglesIt() {
        start(0, false, false);
        // With helpShown false, the four hints appear unasked within 5.2 s.
        host.play(5200);
        String[] hints = {"help-start-engine", "help-gas", "help-stop-engine", "help-select-log"};
        for (String hint : hints) {
            assertNotNull(hint, Ui.image(host, hint));
        }
        // The help button hides the hints. Pressed while the engine runs, it shows them again,
        // stops the saw and marks the help as shown.
        Ui.tap(host, Ui.image(host, "game-help-button"));
        assertNull(Ui.image(host, "help-gas"));

        startEngine();
        Ui.tap(host, Ui.image(host, "game-help-button"));
        assertNotNull(Ui.image(host, "help-gas"));
        assertTrue(board.state.isOff());
        assertTrue(play.progress.helpShown);
    }
}
