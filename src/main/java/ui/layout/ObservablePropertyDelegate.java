package ui.layout;

import callbacks.Callback;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Holds a value; every write stores it and then hands the new value to the callback, if any.
 */
final class ObservablePropertyDelegate implements ReadWriteProperty<Object, Object> {
    private final Callback onChanged;
    private Object value;

    ObservablePropertyDelegate(Object initialValue, Callback onChanged) {
        this.value = initialValue;
        this.onChanged = onChanged;
    }

    @Override
    public Object getValue(Object thisRef, KProperty<?> property) {
        return value;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, Object newValue) {
        value = newValue;
        if (onChanged != null) {
            onChanged.invoke(newValue);
        }
    }
}
