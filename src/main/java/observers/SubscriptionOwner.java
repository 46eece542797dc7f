package observers;

import java.util.List;

import handles.Subscription;

/**
 * Holds subscriptions; SubscriptionOwnerDefaults has the shared bodies.
 */
public interface SubscriptionOwner {

    List<Subscription> getSubscriptions();

    void addSubscription(Subscription subscription);

    void clearSubscriptions();

    void release();
}
