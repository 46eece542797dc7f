/*
 * Drives the whole app through AppHost and Ui under Robolectric and judges ads and analytics by
 * what the platform records. Analytics events are read back from the log under the
 * FirebaseAnalytics tag, and banners from the children of the activity's content layout. Opened
 * links come from the next started activity. The helpers seed shared preferences before a new
 * AppHost is built, because the app reads them at start. Time moves forward through host.run and
 * host.frame, or by idling the main looper directly.
 */
package com.tortavex.chainsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.actors.CarMenuItem;
import app.dialog.LogFactoryDialog;
import game.chainsaw.MainGame;
import host.AppHost;
import host.Ui;

/**
 * Ads and analytics from AndroidLauncher's start: the ad start after consent, the rewarded video,
 * the banners, the interstitial and the analytics events.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The last analytics event of this name as logged, or null. */
    static String event(String name) {
        // The loop keeps overwriting, so the last matching log wins. The trailing space in the
        // prefix stops a name from also matching a longer event name that starts the same way.
        String found = null;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (log.msg.startsWith("logEvent " + name + " ")) {
                found = log.msg;
            }
        }
        return found;
    }

    /** The banner the ads added under the game's view, or null. */
    static View banner(AppHost host) {
        // The first child of the content view is the layout holding the game's view at index 0.
        // Only a second or later child counts as a banner, and the last one is returned.
        ViewGroup layout = (ViewGroup) ((ViewGroup) host.launcher.findViewById(android.R.id.content)).getChildAt(0);
        return layout.getChildCount() > 1 ? layout.getChildAt(layout.getChildCount() - 1) : null;
    }

    static SharedPreferences statistics() {
        // Click statistics live in their own preference file, apart from the app state store that
        // LaunchTest writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Statistics_banner", Context.MODE_PRIVATE);
    }

    static AppHost returningPlayer(int score) {
        // State must be committed before the AppHost is built. Running 1500 gets past the splash
        // into the menu, as LaunchTest checks.
        LaunchTest.returningPlayer();
        LaunchTest.prefs().edit().putInt("score", score).commit();
        AppHost host = new AppHost();
        host.run(1500);
        return host;
    }

    /** From the menu: chooses the first chainsaw and places the first log of LOG FACTORY under it. */
    static void playWithALog(AppHost host) {
        // Card 0 is the first chainsaw, which is unlocked for a returning player, so tapping it
        // opens play.
        Ui.tap(host, Ui.all(host, CarMenuItem.class).get(0));
        Ui.tap(host, Ui.image(host, "game-select-log-button"));
        LogFactoryDialog dialog = Ui.find(host, LogFactoryDialog.class);
        // All buttons on the stage are searched, so only one inside the log dialog counts. The
        // first of them is the first log.
        for (Button log : Ui.all(host, Button.class)) {
            if (log.isDescendantOf(dialog)) {
                Ui.tap(host, log);
                return;
            }
        }
    }

    @Test
    public void bannerStartsAfterAcceptAndHidesWhileADialogLocksInput() {
        // A first-time player: the consent dialog is showing, and no banner exists until ACCEPT is
        // tapped.
        AppHost host = new AppHost();
        host.run(1500);
        assertNull(banner(host));

        Ui.tap(host, "ACCEPT");
        View banner = banner(host);
        assertTrue(banner instanceof BannerAdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner is pinned to the bottom of the relative layout.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

        // Opening the log dialog locks input, and the banner goes to GONE until back closes the
        // dialog.
        Ui.tap(host, Ui.image(host, "game-select-log-button"));
        assertEquals(View.GONE, banner.getVisibility());
        host.back();
        assertNull(Ui.find(host, LogFactoryDialog.class));
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The click statistics are not written until the activity pauses.
        assertFalse(statistics().contains("id"));
        host.pause();
        assertTrue("click statistics saved", statistics().contains("id"));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp")
    public void shortScreenRefusesTheBanner() {
        // The qualifier gives a screen only 360 dp high, which is too short for a banner. The
        // disabled event reports that height.
        AppHost host = returningPlayer(0);
        assertNull(banner(host));
        assertTrue(event("ads_banner_disabled").contains("device_height_dp=360dp"));
    }

    @Test
    public void fallbackBannerOnceStoredClicksCrossTheThreshold() {
        // Capacity 3 with three click timestamps in the last three seconds is enough to log
        // adfd_click_min, and the banner slot then holds a plain ViewGroup.
        long now = System.currentTimeMillis();
        statistics().edit()
                .putInt("capacity", 3).putLong("timestamp0", now - 3000).putLong("timestamp1", now - 2000)
                .putLong("timestamp2", now - 1000).commit();
        AppHost host = returningPlayer(0);
        assertTrue(event("adfd_click_min").contains("adfd_mask=3_3_3_3"));
        ViewGroup fallback = (ViewGroup) banner(host);
        assertEquals(View.VISIBLE, fallback.getVisibility());

        // Advances the main looper so any work posted for the banner runs before its child is
        // touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View child = fallback.getChildAt(0);
        // 320x50 px at mdpi: 5 columns of 64 px, 2 rows of 25 px; (230, 40) is column 3 of row 1.
        long t = SystemClock.uptimeMillis();
        child.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 230, 40, 0));
        child.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 230, 40, 0));
        // Runs whatever the touch posted before the event and the started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of a 5-column grid at column 3 gives 1*5+3 = 8, which matches q8.
        assertTrue(event("adfd_clickmybanner").contains("adfd_click_quadrant=q8"));
        Intent intent = shadowOf(host.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://studio.example/catalog", intent.getDataString());
    }

    @Test
    public void rewardedVideoGrantsFiftyCoins() {
        AppHost host = returningPlayer(100);
        // The plus image shows only while a rewarded ad is loaded.
        Actor plus = Ui.image(host, "score-widget-plus");
        assertNotNull("a rewarded ad is loaded", plus);

        Ui.tap(host, plus);
        Ui.tap(host, "WATCH");
        assertNull("the shown ad is gone until the reload", Ui.image(host, "score-widget-plus"));
        host.run(2500);
        // The starting score of 100 plus the 50-coin reward gives 150.
        assertEquals(150, host.game().state.score);
    }

    @Test
    public void interstitialAfterTheCompletionDialog() {
        // Committed before the host is built, so the game starts with this count.
        LaunchTest.prefs().edit().putInt("logsCompleted", 2).commit();
        AppHost host = returningPlayer(0);
        playWithALog(host);
        MainGame game = host.game();
        // Each frame that finds cutProgress at 1 is one finished cut (the saw sets it while cutting).
        for (int cut = 0; cut < 3; cut++) {
            game.state.cutProgress = 1f;
            host.frame();
        }
        host.run(1700);
        // Nothing is logged under the intestitial tag while the completion dialog is still open.
        assertTrue(ShadowLog.getLogsForTag("intestitial").isEmpty());

        Ui.tap(host, "COLLECT");
        assertTrue(ShadowLog.getLogsForTag("intestitial").stream().anyMatch(log -> log.msg.equals("onAdShown")));
    }

    @Test
    public void everyListenerEventReachesAnalytics() {
        // A score of 2000 is enough for the unlock of card 1 to succeed, and the event names m2.
        AppHost host = returningPlayer(2000);
        Ui.tap(host, Ui.all(host, CarMenuItem.class).get(1));
        Ui.tap(host, "Unlock");
        assertTrue(event("model_unlocked").contains("chainsaw_model=m2"));

        playWithALog(host);
        assertTrue(event("model_selected").contains("chainsaw_model=m1"));
        assertTrue(event("wood_log_selected").contains("wood_log_id=woodlog-1"));

        // Settings path: confirm with Yes, pick A, then APPLY. The resulting event names the model
        // in play, m1.
        Ui.tap(host, Ui.image(host, "game-settings-button"));
        Ui.tap(host, "Yes");
        Ui.tap(host, "A");
        Ui.tap(host, "APPLY");
        assertTrue(event("model_title_customized").contains("chainsaw_model=m1"));
    }
}
