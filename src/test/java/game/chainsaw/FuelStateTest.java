/*
 * Checks the fuel state's start rules: how many pumps are needed, what a shutoff leaves behind,
 * and a cooldown that lapses after twenty seconds. Also checks how the fill level falls when not
 * running, stays above a floor when idle, and rises toward a reserve cap while cutting.
 */
package game.chainsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FuelStateTest {

    @Test
    public void aColdEngineStartsOnTheSecondPumpAndAfterAnActiveStopOnOnePumpForTwentySeconds() {
        FuelState fuel = new FuelState();
        // One pump from cold fills to 0.4 but is not enough to start.
        fuel.pump();
        assertEquals(0.4f, fuel.getFill(), 0);
        assertFalse(fuel.canStart());
        // A pump while engaged does not count; the failed start leaves no cooldown.
        fuel.pump();
        fuel.shutOff();
        assertFalse(fuel.isCoolingDown());
        assertEquals(0, fuel.getFuelAmount());
        // This is the second counted pump, and now the engine can start.
        fuel.pump();
        assertTrue(fuel.canStart());
        fuel.resetToIdle();
        assertTrue(fuel.isActive());

        // Stopping a running engine starts a cooldown, during which one pump is enough to start
        // again.
        fuel.shutOff();
        assertTrue(fuel.isOff());
        assertTrue(fuel.isCoolingDown());
        fuel.pump();
        assertTrue(fuel.canStart());
        fuel.resetToIdle();
        fuel.shutOff();
        // last-used is in seconds; setting it 20 seconds back ends the cooldown, so one pump no
        // longer starts the engine.
        fuel.setLastUsed(System.currentTimeMillis() / 1000 - 20);
        fuel.pump();
        assertFalse(fuel.canStart());
    }

    @Test
    public void cuttingFillsUpToTheReserveOtherwiseItDrainsNeverBelowATenthWhileRunning() {
        FuelState fuel = new FuelState();
        fuel.pump();
        // From 0.4, a step of 0.1 drains to 0.3. A step of 1 would go below zero, so the fill
        // stops at 0.
        fuel.updateFill(0.1f);
        assertEquals(0.3f, fuel.getFill(), 1e-6);
        fuel.updateFill(1);
        assertEquals(0, fuel.getFill(), 0);

        fuel.resetToIdle();
        // While idle the fill stops at 0.1, and the amount then reads 1100.
        fuel.updateFill(1);
        assertEquals(0.1f, fuel.getFill(), 0);
        assertEquals(1100, fuel.getFuelAmount());

        // While cutting, a step of 0.1 raises the fill from 0.1 to 0.6. The next step is capped at
        // 1 - 0.25 = 0.75, because of the reserve.
        fuel.state = FuelState.CUTTING;
        fuel.setReserve(0.25f);
        fuel.updateFill(0.1f);
        assertEquals(0.6f, fuel.getFill(), 1e-6);
        fuel.updateFill(0.1f);
        assertEquals(0.75f, fuel.getFill(), 0);
    }
}
