/*
 * Tests ClickStats, which keeps banner click stamps in the Statistics_banner preferences as a
 * capacity count plus timestamp0, timestamp1 and so on. Each case writes stamps of given ages,
 * loads them into a new ClickStats and reads its snapshot. The snapshot holds a mask of cumulative
 * counts for the minute, hour, day and month windows, a bucket naming the shortest window whose
 * limit is crossed, and intervals in ms.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortavex.chainsaw.AndroidLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickStatsTest {

    static final long SEC = 1000, MIN = 60 * SEC, HOUR = 60 * MIN, DAY = 24 * HOUR;

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Statistics_banner", Context.MODE_PRIVATE);
    }

    /** Stores banner click stamps of these ages (ms, oldest first) as AdManager's statistics, and loads them. */
    static ClickStats stored(long... ages) {
        long now = System.currentTimeMillis();
        // Clearing first keeps an earlier case's stamps from leaking in. The commit below writes
        // synchronously, so load sees the new values.
        SharedPreferences.Editor editor = prefs().edit().clear().putInt("capacity", ages.length);
        for (int i = 0; i < ages.length; i++) {
            // Each stamp is now minus its age, so a negative age gives a stamp in the future.
            editor.putLong("timestamp" + i, now - ages[i]);
        }
        editor.commit();
        ClickStats stats = new ClickStats("banner");
        stats.load();
        return stats;
    }

    static long[] ages(int minute, int hour, int day, int month) {
        long[] ages = new long[minute + hour + day + month];
        for (int i = 0; i < ages.length; i++) {
            // Entries are filled oldest first: month entries 10 days old, then day entries 5 hours
            // old, hour entries 30 minutes old and minute entries 10 seconds old. For example,
            // ages(2, 3, 0, 0) gives three stamps of 30 minutes and then two of 10 seconds.
            ages[i] = i < month ? 10 * DAY : i < month + day ? 5 * HOUR : i < month + day + hour ? 30 * MIN : 10 * SEC;
        }
        return ages;
    }

    @Before
    public void startGdx() {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
    }

    @Test
    public void windowsAreCumulativeAndTheShortestCrossedWindowDecides() {
        // The 40-day stamp falls outside every window. clickInterval is the gap between the two
        // newest stamps, 30 min minus 10 s.
        ClickStats.Snapshot snapshot = stored(40 * DAY, 10 * DAY, 5 * HOUR, 30 * MIN, 10 * SEC).getSnapshot();
        assertEquals("1_2_3_4", snapshot.mask);
        assertEquals("ok", snapshot.bucket);
        assertEquals(30 * MIN - 10 * SEC, snapshot.clickInterval);

        // These cases show the limits: 3 clicks in a minute, 5 in an hour (4 is not enough), 7 in
        // a day (6 is not) and 50 in a month.
        assertEquals("adfd_click_min", stored(ages(3, 0, 0, 0)).getSnapshot().bucket);
        assertEquals("adfd_click_hour", stored(ages(2, 3, 0, 0)).getSnapshot().bucket);
        assertEquals("adfd_click_day", stored(ages(2, 2, 3, 0)).getSnapshot().bucket);
        snapshot = stored(ages(2, 2, 2, 44)).getSnapshot();
        assertEquals("adfd_click_month", snapshot.bucket);
        assertEquals("2_4_6_50", snapshot.mask);
    }

    @Test
    public void clicksAreStoredAtOnceAndTimedAgainstTheImpression() {
        // AdManager records a banner click through onImpression and its impression through onClick.
        ClickStats stats = stored();
        stats.onImpression();
        ClickStats.Snapshot snapshot = stats.getSnapshot();
        assertTrue("a click with no impression", snapshot.noImpression);
        assertEquals(-1, snapshot.impressionTime);
        assertEquals(-1, snapshot.clickInterval);
        stats.onClick();
        snapshot = stats.getSnapshot();
        assertFalse(snapshot.noImpression);
        assertTrue(snapshot.impressionTime <= 0);

        ClickStats next = new ClickStats("banner");
        next.load();
        // The click was written at once: a fresh instance loading the same preferences counts it
        // in every window.
        assertEquals("1_1_1_1", next.getSnapshot().mask);

        // Reading stops at the first missing stamp.
        long now = System.currentTimeMillis();
        // Capacity says 3 but timestamp1 is missing, so only timestamp0 counts and the mask stays
        // 1_1_1_1 rather than 2_2_2_2.
        prefs().edit().putInt("capacity", 3).putLong("timestamp0", now).remove("timestamp1").putLong("timestamp2", now).commit();
        next = new ClickStats("banner");
        next.load();
        assertEquals("1_1_1_1", next.getSnapshot().mask);
    }
}
