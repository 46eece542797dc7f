/*
 * Checks the layout helpers: measure-spec builders and mode checks, and copying layout parameters
 * from a d_2 into another d_2 or into a plain ViewGroup.LayoutParams. Also reads text metrics from
 * a d_2, and uses Kotlin property delegates that report each change to a callback or refuse values
 * a check rejects.
 */
package ui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.yandex.div.internal.widget.d_2;

import kotlin.properties.ReadWriteProperty;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void measuresCopiesParamsAndReadsTextMetrics() {
        assertTrue(ViewUtils.isExactlySpec(ViewUtils.makeExactSpec(100)));
        assertTrue(ViewUtils.isUnspecifiedSpec(ViewUtils.makeUnspecifiedSpec()));
        // An at-most spec of the same size is not mistaken for an exact one.
        assertFalse(ViewUtils.isExactlySpec(ViewUtils.makeAtMostSpec(100)));

        // The third and fourth arguments come back below as the ascent and descent.
        d_2 source = new d_2(40, 20, 12f, 3f);
        source.setMargins(1, 2, 3, 4);
        source.o(0.5f);
        source.p(2f);
        d_2 target = new d_2(0, 0, 0f, 0f);
        // The copy returns the target itself, with size, margins and the values set through o and
        // p copied over.
        assertEquals(target, LayoutParamsUtils.copyLayoutParams(target, source));
        assertEquals(40, target.width);
        assertEquals(4, target.bottomMargin);
        assertEquals(0.5f, target.e(), 0f);
        assertEquals(2f, target.f(), 0f);
        // A plain ViewGroup.LayoutParams target still receives the source's size.
        ViewGroup.LayoutParams plain = LayoutParamsUtils.copyLayoutParams(new ViewGroup.LayoutParams(1, 1), source);
        assertEquals(20, plain.height);

        assertEquals(12f, DivTextMetrics.getAscent(source), 0f);
        assertEquals(3f, DivTextMetrics.getDescent(source), 0f);
    }

    @Test
    public void observableReportsAndVetoableRefusesChanges() {
        List<Object> seen = new ArrayList<>();
        ReadWriteProperty<Object, Object> observable = ViewUtils.observableProperty(1, value -> seen.add(value));
        // The callback receives the new value once it is set.
        observable.setValue(null, null, 2);
        assertEquals(2, observable.getValue(null, null));
        assertEquals(List.of(2), seen);

        ReadWriteProperty<Object, Object> vetoable = ViewUtils.vetoableProperty(1, value -> (Integer) value > 0);
        // A value the check refuses is dropped, and the old value 1 is kept.
        vetoable.setValue(null, null, -5);
        assertEquals(1, vetoable.getValue(null, null));
        vetoable.setValue(null, null, 5);
        assertEquals(5, vetoable.getValue(null, null));

        ReadWriteProperty<Object, Object> unchecked = ViewUtils.vetoableProperty(1, value -> false, 2, null);
        // With the extra arguments 2 and null, the same refusing check no longer stops -5 from
        // being stored.
        unchecked.setValue(null, null, -5);
        assertEquals(-5, unchecked.getValue(null, null));
    }
}
