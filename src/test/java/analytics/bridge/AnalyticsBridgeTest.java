/*
 * Tests AnalyticsBridge, which receives its AnalyticsConnector later through the DeferredProvider
 * handler that bridgeWith captures. A fake connector records each logged event as origin:name and
 * accepts listeners only for the given origins. With echo on, it passes each event straight back
 * to the last listener registered. Handlers registered on the bridge's event listener see the
 * events that come back this way.
 */
package analytics.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import connector.AnalyticsConnector;

import deferred.DeferredProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
    private final List<String> logged = new ArrayList<>();
    private DeferredProvider.Handler handler;

    /** A connector that takes listeners for the given origins and, if echo, hands each event back. */
    private AnalyticsConnector connector(List<String> origins, boolean echo) {
        // A one-element array lets the anonymous connector keep the listener it was given.
        AnalyticsConnector.Listener[] listener = new AnalyticsConnector.Listener[1];
        return new AnalyticsConnector() {
            public ListenerHandle registerListener(String origin, Listener l) {
                listener[0] = l;
                // A null handle stands for a refused origin.
                return origins.contains(origin) ? new ListenerHandle() {} : null;
            }
            public void logEvent(String origin, String name, Bundle params) {
                logged.add(origin + ":" + name);
                if (echo) {
                    listener[0].onEvent(name, params);
                }
            }
        };
    }

    private AnalyticsBridge bridgeWith(AnalyticsConnector connector, List<String> handled) {
        AnalyticsBridge bridge = new AnalyticsBridge(h -> handler = h);
        bridge.getEventListener().register((name, params) -> handled.add(name));
        // This event is logged before the connector is handed over, and in neither test does it
        // reach the connector or a handler.
        bridge.getAnalyticsLogger().logEvent("early", null);
        handler.handle(() -> connector);
        return bridge;
    }

    @Test
    public void eventsReachConnectorAndEarlierHandlersOnceAvailable() {
        List<String> handled = new ArrayList<>();
        AnalyticsBridge bridge = bridgeWith(connector(List.of("clx"), true), handled);
        long start = System.nanoTime();
        bridge.getAnalyticsLogger().logEvent("level_up", new Bundle());
        // With echo on, the call returns well inside 0.4 s.
        assertTrue(System.nanoTime() - start < 400_000_000L);
        assertEquals(List.of("clx:level_up"), logged);
        assertEquals(List.of("level_up"), handled);
        List<String> later = new ArrayList<>();
        bridge.getEventListener().register((name, params) -> later.add(name));
        bridge.getAnalyticsLogger().logEvent("coins", null);
        assertEquals(List.of("level_up", "coins"), handled);
        assertEquals(List.of("coins"), later);
    }

    @Test
    public void fallsBackToCrashOriginThenWarnsWhenBothRefuse() {
        List<String> handled = new ArrayList<>();
        // Here clx is not accepted, so the bridge falls back to crash and logs a warning. The
        // event still goes out under clx, but with no echo the call takes at least 0.45 s.
        AnalyticsBridge bridge = bridgeWith(connector(List.of("crash"), false), handled);
        assertTrue(warned("A new version"));
        long start = System.nanoTime();
        bridge.getAnalyticsLogger().logEvent("lost", null);
        assertTrue(System.nanoTime() - start >= 450_000_000L);
        assertEquals(List.of("clx:lost"), logged);

        logged.clear();
        // With neither origin accepted, nothing is logged or handled after the warning.
        bridge = bridgeWith(connector(List.of(), true), handled);
        assertTrue(warned("Could not register Firebase Analytics listener"));
        bridge.getAnalyticsLogger().logEvent("dropped", null);
        assertTrue(logged.isEmpty());
        assertTrue(handled.isEmpty());
    }

    private static boolean warned(String text) {
        // Warnings are looked for under the Analytics tag and matched by prefix.
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith(text));
    }
}
