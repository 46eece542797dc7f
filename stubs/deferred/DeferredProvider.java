// Stand-in for the deferred component provider of the bundled analytics library (outside code, not published under this name):
// calls the handler once the value is available.
package deferred;

public interface DeferredProvider {

    void whenAvailable(Handler handler);

    interface Handler {
        void handle(ValueProvider provider);
    }
}
