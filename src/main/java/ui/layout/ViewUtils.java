/*
 * Static helpers that build and test View.MeasureSpec values, plus factories for Kotlin
 * ReadWriteProperty delegates. The four-argument overloads test the 2 bit of mask and drop the
 * callback when it is set. They then delegate to the two-argument forms, and mask2 is never read.
 */
package ui.layout;

import android.view.View;

import callbacks.Callback;
import kotlin.properties.ReadWriteProperty;

public abstract class ViewUtils {

    // Measurement

    public static final int makeUnspecifiedSpec() {
        // Encodes a size of 0, since in UNSPECIFIED mode the mode alone carries the meaning.
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public static final int makeExactSpec(final int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    public static final int makeAtMostSpec(final int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
    }

    public static final boolean isUnspecifiedSpec(final int spec) {
        // Only the mode bits are compared, so any size packed into the spec is ignored.
        return View.MeasureSpec.getMode(spec) == View.MeasureSpec.UNSPECIFIED;
    }

    public static final boolean isExactlySpec(final int spec) {
        return View.MeasureSpec.getMode(spec) == View.MeasureSpec.EXACTLY;
    }



    // Properties

    public static ReadWriteProperty<Object, Object> observableProperty(final Object initialValue, final Callback onChange, final int mask, final Object mask2) {
        // For example, mask 3 has the 2 bit set and passes a null callback, while mask 1 keeps
        // onChange.
        return observableProperty(initialValue, (mask & 2) != 0 ? null : onChange);
    }

    public static ReadWriteProperty<Object, Object> vetoableProperty(final Object initialValue, final Callback onChange, final int mask, final Object mask2) {
        return vetoableProperty(initialValue, (mask & 2) != 0 ? null : onChange);
    }

    public static final ReadWriteProperty<Object, Object> observableProperty(Object initialValue, Callback onChanged) {
        return new ObservablePropertyDelegate(initialValue, onChanged);
    }

    public static final ReadWriteProperty<Object, Object> vetoableProperty(Object initialValue, Callback onChanged) {
        // Each call returns a new delegate holding its own copy of the initial value reference.
        return new VetoablePropertyDelegate(initialValue, onChanged);
    }
}
