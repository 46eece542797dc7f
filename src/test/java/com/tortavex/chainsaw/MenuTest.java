/*
 * Puts each test in the menu as a returning player, then checks the menu's behaviour. The arrows
 * page two chainsaw cards with wrap-around, and an unlocked card opens play. The settings dialog
 * has toggles and links. Back goes from a dialog to play and then exits. Progress saved on pause
 * is restored by a fresh AppHost. Cards, arrows and toggles are picked by their index in Ui.all,
 * which follows the order the screen adds them to the stage.
 */
package com.tortavex.chainsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.actors.CarMenuItem;
import app.actors.Checkbox;
import app.core.DisposableButton;
import app.core.TitleLabel;
import app.dialog.DataErasureDialog;
import app.dialog.SettingsDialog;
import game.chainsaw.MainGame;
import host.AppHost;
import host.Ui;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private AppHost host;
    private MainGame game;

    @Before
    public void startInTheMenu() {
        // Seeded before the host is built. Running 1500 gets past the splash into the menu.
        LaunchTest.returningPlayer();
        host = new AppHost();
        host.run(1500);
        game = host.game();
    }

    @Test
    public void arrowsPageThroughTheChainsawsWithWrapAround() {
        // Two cards are visible at once, showing consecutive levels.
        List<CarMenuItem> cards = Ui.all(host, CarMenuItem.class);
        List<DisposableButton> arrows = Ui.all(host, DisposableButton.class);
        assertEquals(1, cards.get(0).getLevel());
        assertEquals(2, cards.get(1).getLevel());

        // arrows.get(1) steps forward by one, so levels 1 and 2 become 2 and 3.
        Ui.tap(host, arrows.get(1));
        assertEquals(2, cards.get(0).getLevel());
        assertEquals(3, cards.get(1).getLevel());

        // Two steps back from 2 and 3 pass 1 and 2, then wrap to 6 and 1, so six levels are paged
        // through.
        Ui.tap(host, arrows.get(0));
        Ui.tap(host, arrows.get(0));
        assertEquals(6, cards.get(0).getLevel());
        assertEquals(1, cards.get(1).getLevel());
    }

    @Test
    public void choosingAnUnlockedChainsawOpensPlayWithIt() {
        Ui.tap(host, Ui.all(host, CarMenuItem.class).get(0));
        assertSame(game.playScreen, game.getScreen());
        assertEquals("m1", game.playScreen.board.getModel().getModelId());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("model_selected") && log.msg.contains("m1")));
    }

    @Test
    public void settingsTogglesAndLinks() {
        Actor settings = null;
        for (TitleLabel label : Ui.all(host, TitleLabel.class)) {
            // The settings control is taken to be a label with listeners placed directly on the
            // stage root; the last such label wins.
            if (label.getParent() == Ui.stage(host).getRoot() && label.getListeners().size > 0) {
                settings = label;
            }
        }
        Ui.tap(host, settings);
        assertNotNull(Ui.find(host, SettingsDialog.class));

        List<Checkbox> toggles = Ui.all(host, Checkbox.class);
        // From a returning player's defaults, the first toggle turns vibration on and the second
        // turns personalised ads off.
        Ui.tap(host, toggles.get(0));
        assertTrue(game.state.vibration);
        Ui.tap(host, toggles.get(1));
        assertFalse(game.state.personalizedAds);

        Ui.tap(host, "EULA");
        assertEquals("https://sites.google.com/view/examplestudio/license-agreement", LaunchTest.nextPage(host));
        Ui.tap(host, "Privacy Policy");
        assertEquals("https://sites.google.com/view/examplestudio/privacy-policy", LaunchTest.nextPage(host));
        // Remove My Data opens the erasure dialog directly from settings.
        Ui.tap(host, "Remove My Data");
        assertNotNull(Ui.find(host, DataErasureDialog.class));
    }

    @Test
    public void backClosesADialogThenLeavesPlayThenExits() {
        // Card 1 is still locked, so tapping it opens the unlock dialog rather than play.
        Ui.tap(host, Ui.all(host, CarMenuItem.class).get(1));
        assertNotNull("a locked card opens the store", Ui.find(host, app.dialog.ChainsawUnlockDialog.class));
        host.back();
        assertNull(Ui.find(host, app.dialog.ChainsawUnlockDialog.class));

        Ui.tap(host, Ui.all(host, CarMenuItem.class).get(0));
        assertSame(game.playScreen, game.getScreen());
        host.back();
        assertSame(game.modelScreen, game.getScreen());

        // Back in the menu, with no dialog open, finishes the activity.
        host.back();
        assertTrue(host.launcher.isFinishing());
    }

    @Test
    public void progressIsSavedOnPauseAndRestoredAtTheNextStart() {
        game.state.score = 321;
        game.state.vibration = true;
        game.findModelByName("m2").setUnlocked(true);
        game.findModelByName("m2").setFuel(0.25f);
        // Pause writes state into the preferences. finish then ends this host, so the next host
        // starts only from what was stored.
        host.pause();
        assertEquals(321, LaunchTest.prefs().getInt("score", 0));
        host.finish();

        // A new host reads the same preferences and restores score, vibration, and m2's unlock and
        // fuel, then lands in the menu.
        AppHost next = new AppHost();
        next.run(1500);
        MainGame restored = next.game();
        assertEquals(321, restored.state.score);
        assertTrue(restored.state.vibration);
        assertTrue(restored.findModelByName("m2").isUnlocked());
        assertEquals(0.25f, restored.findModelByName("m2").getFuel(), 0f);
        assertSame(restored.modelScreen, restored.getScreen());
    }
}
