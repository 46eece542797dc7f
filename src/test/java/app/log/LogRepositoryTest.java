/*
 * Loads the log catalogue from the app's assets and checks all four entries: each name is
 * woodlog-N matching its index, lookup by name returns the same entry, and cut counts, rpm and
 * value are in range.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.logs.LogEntry;

@RunWith(RobolectricTestRunner.class)
public class LogRepositoryTest {

    @Test
    public void theFourLogsAreFoundByTheNameTheirPlaceShowsAndEachFitsTheDoneLabel() {
        Application app = RuntimeEnvironment.getApplication();
        // Gdx.files is pointed at the Robolectric application's assets before the repository
        // loads.
        Gdx.files = new DefaultAndroidFiles(app.getAssets(), app, false);
        LogRepository repo = new LogRepository();
        assertTrue(repo.getEntries().isEmpty());
        repo.load(null);

        // LOG FACTORY shows the image woodlog-N at the N-th place by index, and reports the name.
        List<LogEntry> entries = repo.getEntries();
        assertEquals(4, entries.size());
        for (LogEntry entry : entries) {
            assertEquals("woodlog-" + entry.getIndex(), entry.getName());
            assertSame(entry, repo.find(entry.getName()));
            // "N% done!" shows getProgress() * 30 after each cut but the last.
            assertTrue(entry.getCuts() >= 1 && (entry.getCuts() - 1) * 30 < 100);
            assertTrue(entry.getRpm() > 0 && entry.getValue() > 0);
        }
        // Only four logs exist, so a fifth name finds nothing.
        assertNull(repo.find("woodlog-5"));
    }
}
