package observers;

import handles.Subscription;

/**
 * The bodies of SubscriptionOwner's methods, working on the owner's own list.
 */
public abstract class SubscriptionOwnerDefaults {

    public static void addSubscription(SubscriptionOwner owner, Subscription subscription) {
        owner.getSubscriptions().add(subscription);
    }

    /**
     * Closes every subscription, then empties the list.
     */
    public static void clearSubscriptions(SubscriptionOwner owner) {
        for (Subscription subscription : owner.getSubscriptions()) {
            subscription.close();
        }
        owner.getSubscriptions().clear();
    }

    public static void release(SubscriptionOwner owner) {
        owner.clearSubscriptions();
    }
}
