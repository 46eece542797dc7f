/*
 * Checks the per-channel getters and setters on an ARGB int, where each channel is a fraction of
 * 255 from 0 to 1.
 */
package app.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ColorChannelsTest {

    @Test
    public void gettersReadAndSettersWriteOneChannel() {
        int color = 0x80FF3300;
        assertEquals(128 / 255.0, ColorAlphaGetter.INSTANCE.invoke(color), 1e-9);
        assertEquals(1.0, ColorRedGetter.INSTANCE.invoke(color), 1e-9);
        assertEquals(0.2, ColorGreenGetter.INSTANCE.invoke(color), 1e-9);
        assertEquals(0.0, ColorBlueGetter.INSTANCE.invoke(color), 1e-9);
        assertEquals(0x00FF3300, ColorAlphaSetter.INSTANCE.invoke(color, 0.0));
        // 0.5 × 255 is 127.5, which is stored as 0x80 (128). Likewise green 0x33 reads as 51/255,
        // which is 0.2.
        assertEquals(0x80803300, ColorRedSetter.INSTANCE.invoke(color, 0.5));
        assertEquals(0x80FFFF00, ColorGreenSetter.INSTANCE.invoke(color, 1.0));
        assertEquals(0x80FF3333, ColorBlueSetter.INSTANCE.invoke(color, 0.2));
    }

    @Test
    public void setterRejectsValuesOutsideUnitRange() {
        // Values just outside 0 to 1, on either side, throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ColorRedSetter.INSTANCE.invoke(0, 1.01));
        assertThrows(IllegalArgumentException.class, () -> ColorAlphaSetter.INSTANCE.invoke(0, -0.01));
    }
}
