/*
 * A SubscriptionOwner that keeps its subscriptions in its own list. Adding, clearing and releasing
 * are handed to SubscriptionOwnerDefaults with this holder as the owner.
 */
package app.subscription;

import java.util.ArrayList;
import java.util.List;

import handles.Subscription;
import observers.SubscriptionOwner;
import observers.SubscriptionOwnerDefaults;

final class SubscriptionHolder implements SubscriptionOwner {
    private final List<Subscription> subscriptions = new ArrayList<>();

    public SubscriptionHolder() {}

    @Override
    public List<Subscription> getSubscriptions() {
        // Returns the held list itself, not a copy, so callers see and can change its contents.
        return subscriptions;
    }

    @Override
    public void addSubscription(Subscription subscription) {
        SubscriptionOwnerDefaults.addSubscription(this, subscription);
    }

    @Override
    public void clearSubscriptions() {
        SubscriptionOwnerDefaults.clearSubscriptions(this);
    }

    @Override
    public void release() {
        SubscriptionOwnerDefaults.release(this);
    }
}
