/*
 * Drives the app through AppHost from a saved state that is past the first-time and privacy
 * screens and holds 849 coins, so the app lands on the level select screen. Tapping the locked m2
 * card opens an unlock dialog whose buttons depend on whether the coins cover the price.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.actors.CarMenuItem;
import app.dialog.ChainsawUnlockDialog;
import game.chainsaw.MainGame;
import host.AppHost;
import host.Ui;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectScreenTest {

    @Test
    public void aLockedCardOpensTheStoreWhichUnlocksForItsPriceOrShowsOkOnly() {
        // The preferences are written before AppHost starts, so the app reads them at launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppStatePreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("ftue1Shown", true).putBoolean("privacyAccepted", true).putInt("score", 849).commit();
        AppHost host = new AppHost();
        host.run(1500);
        MainGame game = host.game();
        LevelSelectScreen menu = game.modelScreen;
        // The second card is the level 2 model, m2.
        CarMenuItem m2Card = Ui.all(host, CarMenuItem.class).get(1);
        assertEquals(2, m2Card.getLevel());
        assertNotNull(Ui.image(host, "menu-locked-label"));

        // 849 coins are one too few for m2's 850: OK only.
        Ui.tap(host, m2Card);
        assertTrue(menu.popup instanceof ChainsawUnlockDialog);
        assertNotNull(Ui.label(host, "Not enough coins"));
        assertNull(Ui.label(host, "Unlock"));
        Ui.tap(host, "OK");
        assertNull(menu.popup);
        assertFalse(game.findModelByName("m2").isUnlocked());

        // At 900 coins the price of 850 is paid, leaving 50, and the unlock is logged as
        // model_unlocked.
        game.state.score = 900;
        Ui.tap(host, m2Card);
        assertNotNull(Ui.label(host, "PRICE: 850 coins"));
        Ui.tap(host, "Unlock");
        assertNull(menu.popup);
        assertTrue(game.findModelByName("m2").isUnlocked());
        assertEquals(50, game.state.score);
        // Both cards of the page now show no lock.
        assertNull(Ui.image(host, "menu-locked-label"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(item -> item.msg.equals("logEvent model_unlocked Bundle[{chainsaw_model=m2}]")));
    }
}
