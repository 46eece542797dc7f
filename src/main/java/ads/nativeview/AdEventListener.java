package ads.nativeview;

import com.google.android.gms.internal.ads.uz;

/**
 * Слушатель событий для рекламного объекта.
 */
public interface AdEventListener {

    /**
     * The event is named only by a string, so senders and listeners must agree on the exact names.
     */
    void onEvent(final uz ad, final String event);
}
