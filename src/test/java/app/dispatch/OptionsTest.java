/*
 * Checks that the default fetch, given null arguments, returns Unit.INSTANCE itself.
 */
package app.dispatch;

import static org.junit.Assert.assertSame;

import kotlin.Unit;
import org.junit.Test;

public class OptionsTest {

    @Test
    public void defaultFetchReturnsUnitWithoutSuspending() {
        assertSame(Unit.INSTANCE, Options.Defaults.fetchDefault(null, null));
    }
}
