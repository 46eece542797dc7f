// Stand-in for the value provider of the bundled analytics library (outside code, not published under this name):
// gives the value a DeferredProvider made available.
package deferred;

public interface ValueProvider {

    Object get();
}
