package handles;

/**
 * A registration that stops when closed.
 */
public interface Subscription {

    void close();
}
