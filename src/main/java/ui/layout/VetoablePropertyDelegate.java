package ui.layout;

import callbacks.Callback;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Holds a value; a write first asks the callback, if any, and keeps the old value when it answers
 * Boolean.FALSE.
 */
final class VetoablePropertyDelegate implements ReadWriteProperty<Object, Object> {
    private final Callback onChanged;
    private Object value;

    VetoablePropertyDelegate(Object initialValue, Callback onChanged) {
        this.value = initialValue;
        this.onChanged = onChanged;
    }

    @Override
    public Object getValue(Object thisRef, KProperty<?> property) {
        return value;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, Object newValue) {
        if (onChanged == null || !Boolean.FALSE.equals(onChanged.invoke(newValue))) {
            value = newValue;
        }
    }
}
