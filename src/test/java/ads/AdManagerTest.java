/*
 * Robolectric tests of AdManager's banner, interstitial and rewarded ads. Each case builds a
 * manager over a fresh RelativeLayout with chosen screen metrics, seeds the banner click stamps
 * through ClickStatsTest.stored, and then calls init. In every case the stamps are seeded after
 * the manager is constructed and before init. The banner is read back as the layout's last child,
 * and analytics as FirebaseAnalytics log lines captured by ShadowLog.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortavex.chainsaw.AndroidLauncher;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import game.chainsaw.ChainsawAdConfig;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private Activity activity;
    private RelativeLayout layout;

    @Before
    public void startGdx() {
        // Every case needs the launcher activity as the Android context for the layout and for
        // FirebaseAnalytics.
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    /** Started ads on a screen of this size, with no stored clicks. */
    private AdManager started(int widthPx, int heightPx, float density) {
        AdManager ads = created(widthPx, heightPx, density);
        // Passing no ages clears the stored stamps, so the manager starts with no click history.
        ClickStatsTest.stored();
        ads.init(true);
        return ads;
    }

    private AdManager created(int widthPx, int heightPx, float density) {
        // The field is replaced on each call, so banner() only sees the newest manager's layout.
        layout = new RelativeLayout(activity);
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.widthPixels = widthPx;
        metrics.heightPixels = heightPx;
        metrics.density = density;
        return new AdManager(activity, layout, new ChainsawAdConfig(), metrics, FirebaseAnalytics.getInstance(activity), true);
    }

    private View banner() {
        // Whatever the manager added last is taken as the banner; an empty layout gives null.
        return layout.getChildCount() == 0 ? null : layout.getChildAt(layout.getChildCount() - 1);
    }

    private static String event(String name) {
        String found = null;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // The trailing space stops a name from matching a longer name that starts with it. The
            // loop keeps the last match, so an event from the newest manager wins.
            if (log.msg.startsWith("logEvent " + name + " ")) {
                found = log.msg;
            }
        }
        return found;
    }

    @Test
    public void bannerIsAtMost320By50DpAndNeedsMoreThan360DpOfHeight() {
        // At 400 by 800 px and density 1 the banner measures 320 by 50; on a screen 300 px wide it
        // narrows to 300.
        started(400, 800, 1);
        banner().measure(0, 0);
        assertEquals(320, banner().getMeasuredWidth());
        assertEquals(50, banner().getMeasuredHeight());
        started(300, 640, 1);
        banner().measure(0, 0);
        assertEquals(300, banner().getMeasuredWidth());

        // 720 px at density 2 is 360 dp high, which gets no banner and logs the height in dp and
        // the width in px. 722 px, which is 361 dp, is enough.
        started(1280, 720, 2);
        assertNull(banner());
        String disabled = event("ads_banner_disabled");
        assertTrue(disabled.contains("device_height_dp=360dp") && disabled.contains("device_width_px=1280px"));
        started(1280, 722, 2);
        assertTrue(banner() instanceof BannerAdView);
    }

    @Test
    public void hidesNestAndShowsAreFlooredAtZero() {
        // Hides and shows made before init are counted and applied once the banner exists: two
        // hides and one show leave one hide standing.
        AdManager ads = created(400, 800, 1);
        ads.hideBanner();
        ads.hideBanner();
        ads.showBanner();
        ClickStatsTest.stored();
        ads.init(true);
        View banner = banner();
        assertEquals("one hide still stands", View.GONE, banner.getVisibility());
        ads.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A show at a count of zero is dropped, so one show, two hides and one show still leave
        // the banner gone.
        ads.showBanner();
        ads.hideBanner();
        ads.hideBanner();
        ads.showBanner();
        assertEquals("a surplus show is not kept", View.GONE, banner.getVisibility());
        ads.showBanner();
        ads.showInterstitial();
        assertEquals("the interstitial's hide ends with it", View.VISIBLE, banner.getVisibility());
        assertFalse(ShadowLog.getLogsForTag("intestitial").isEmpty());
    }

    @Test
    public void bannerClicksAreTimedAndCrossingTheThresholdSwapsInTheFallback() {
        AdManager ads = started(400, 800, 1);
        View sdkBanner = banner();
        sdkBanner.performClick();
        assertNotNull("clicked right after its impression", event("adfd_quickimpression"));
        assertSame(sdkBanner, banner());

        // The stored click before the new one is this old; two stored clicks and the new one make
        // three within a minute.
        long[] ages = {-60 * ClickStatsTest.SEC, 200, 2200, 30 * ClickStatsTest.SEC};
        String[] buckets = {"negative", "less_500ms", "less_3sec", "normal"};
        // Each round stores a click 50 s old and one of these ages, so the new click's gap to the
        // newest stored stamp falls in the named bucket. A stamp 60 s in the future gives a
        // negative gap.
        for (int i = 0; i < ages.length; i++) {
            ads = created(400, 800, 1);
            ClickStatsTest.stored(50 * ClickStatsTest.SEC, ages[i]);
            ads.init(true);
            banner().performClick();
            String event = event("adfd_click_min");
            assertTrue(event, event.contains("twoclicktimeout=" + buckets[i]) && event.contains("adfd_action=ad_click"));
        }
        // By the last round the SDK banner has been taken out, and its replacement is added only
        // after the main looper runs on for a second.
        assertNull(banner());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the custom banner", banner() instanceof ViewGroup);
    }

    @Test
    public void destroyCancelsThePendingRewardedReload() {
        AdManager ads = started(400, 800, 1);
        ads.showRewarded();
        Timer reload = ads.rewardTimer;
        assertNotNull("a shown rewarded ad reloads later", reload);
        ads.destroy();
        // A cancelled java.util.Timer throws IllegalStateException on schedule, so this shows that
        // destroy cancelled the reload timer.
        assertThrows(IllegalStateException.class, () -> reload.schedule(new TimerTask() {
            public void run() {
            }
        }, 1));
    }
}
