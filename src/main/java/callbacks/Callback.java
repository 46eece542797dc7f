package callbacks;

/**
 * A one-argument callback. As a vetoable property's change callback it refuses the new value by
 * returning Boolean.FALSE; other results are ignored.
 */
public interface Callback {

    Object invoke(Object value);
}
