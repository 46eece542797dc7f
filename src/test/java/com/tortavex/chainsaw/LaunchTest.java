/*
 * Starts the app from empty or seeded app-state preferences and checks where it lands. A
 * first-time player goes through the splash straight to play. A returning player reaches the menu
 * with score and model data restored. A consent dialog can't be dismissed with back, and a
 * delete-data request leads to the erasure dialog. prefs, returningPlayer and nextPage are shared
 * with the other app tests, which seed state the same way before building an AppHost.
 */
package com.tortavex.chainsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.dialog.DataErasureDialog;
import app.dialog.PrivacyPolicyDialog;
import com.tortavex.chainsaw.model.Model;
import game.chainsaw.MainGame;
import host.AppHost;
import host.Ui;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static SharedPreferences prefs() {
        // The store the app reads its saved state from at start. commit writes synchronously, so
        // values are in place before a host is created.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AppStatePreferences", Context.MODE_PRIVATE);
    }

    /** A player who has played before and accepted the privacy policy. */
    static void returningPlayer() {
        prefs().edit().putBoolean("ftue1Shown", true).putBoolean("privacyAccepted", true).commit();
    }

    @Test
    public void firstTimePlayerGoesStraightToPlayAfterTheSplash() {
        AppHost host = new AppHost();
        // By 300 the game is still on the splash screen; after 1500 more it is in play.
        host.run(300);
        MainGame game = host.game();
        assertSame(game.splashScreen, game.getScreen());

        host.run(1500);
        assertSame(game.playScreen, game.getScreen());
        // The first-time player is put straight into play with m1 and the tutorial marked as
        // shown.
        assertEquals("m1", game.playScreen.board.getModel().getModelId());
        assertTrue(game.state.tutorialShown);
    }

    @Test
    public void returningPlayerGoesToTheMenuWithSavedState() {
        returningPlayer();
        // Per-model keys such as m3Unlocked and m3Name come back as the m3 model's unlocked flag
        // and title.
        prefs().edit().putInt("score", 420).putBoolean("m3Unlocked", true).putString("m3Name", "Rex").commit();
        AppHost host = new AppHost();
        host.run(1500);
        MainGame game = host.game();
        assertSame(game.modelScreen, game.getScreen());
        assertEquals(420, game.state.score);
        Model m3 = game.findModelByName("m3");
        assertTrue(m3.isUnlocked());
        assertEquals("Rex", m3.getTitle());
        assertNull(Ui.find(host, PrivacyPolicyDialog.class));
    }

    @Test
    public void consentDialogStoresAcceptanceAndStartsTheAds() {
        AppHost host = new AppHost();
        host.run(1500);
        MainGame game = host.game();
        assertNotNull(Ui.find(host, PrivacyPolicyDialog.class));
        // Back must leave the first consent dialog open.
        host.back();
        assertNotNull("the first dialog can't be closed", Ui.find(host, PrivacyPolicyDialog.class));

        Ui.tap(host, "EULA");
        assertEquals("https://sites.google.com/view/examplestudio/license-agreement", nextPage(host));
        Ui.tap(host, "Privacy Policy");
        assertEquals("https://sites.google.com/view/examplestudio/privacy-policy", nextPage(host));
        // Opening the EULA and policy links alone does not count as accepting.
        assertFalse(game.state.privacyAccepted);

        Ui.tap(host, "ACCEPT");
        assertNull(Ui.find(host, PrivacyPolicyDialog.class));
        assertTrue(game.state.privacyAccepted);
        // Accepting also starts the ads, which shows as the INITIALIZED log under the MYADS tag.
        assertTrue(ShadowLog.getLogsForTag("MYADS").stream().anyMatch(log -> log.msg.equals("INITIALIZED")));
    }

    @Test
    public void deleteDataRequestOpensTheErasureDialog() {
        returningPlayer();
        AppHost host = new AppHost();
        host.run(1500);
        host.game().showPrivacyDialog(false);
        // One frame is run so the reopened dialog is on the stage before its button is tapped.
        host.frame();
        Ui.tap(host, "Delete Data Request");
        assertNull(Ui.find(host, PrivacyPolicyDialog.class));
        assertNotNull(Ui.find(host, DataErasureDialog.class));
    }

    static String nextPage(AppHost host) {
        // Each call takes the next recorded started activity, so the calls must follow the taps in
        // the same order.
        Intent intent = shadowOf(host.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
