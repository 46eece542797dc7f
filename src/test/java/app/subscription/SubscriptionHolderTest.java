/*
 * Checks that clearing the holder closes each subscription and empties it, and that release does
 * the same for one added afterwards. A one-element int array counts the closes, because a lambda
 * cannot assign a local variable.
 */
package app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SubscriptionHolderTest {

    @Test
    public void clearAndReleaseCloseEachSubscription() {
        int[] closed = new int[1];
        SubscriptionHolder holder = new SubscriptionHolder();
        holder.addSubscription(() -> closed[0]++);
        holder.addSubscription(() -> closed[0]++);
        holder.clearSubscriptions();
        assertEquals(2, closed[0]);
        assertTrue(holder.getSubscriptions().isEmpty());
        holder.addSubscription(() -> closed[0] += 10);
        holder.release();
        // 12 is the two closes from the clear plus 10 from the subscription added after it.
        assertEquals(12, closed[0]);
        assertTrue(holder.getSubscriptions().isEmpty());
    }
}
