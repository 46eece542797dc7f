package launcher;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.AdManager;
import app.core.BaseGame;

/**
 * Hosts the game's view in a RelativeLayout that the banners are added to, and joins the game to
 * the ads and analytics.
 */
public abstract class BaseLauncher extends AndroidApplication {

    protected AdManager ads;
    private BaseGame gameInstance;
    private FirebaseAnalytics analytics;

    public abstract BaseGame createGame();

    protected abstract AdManager.AdConfig createAdConfig();

    protected abstract String[] getKeywords();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gameInstance = createGame();
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(initializeForView(gameInstance, new AndroidApplicationConfiguration()));
        setContentView(layout);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        analytics = FirebaseAnalytics.getInstance(this);
        ads = new AdManager(this, layout, createAdConfig(), metrics, analytics, true);
        ads.addListener(gameInstance);
    }

    public BaseGame getGameInstance() {
        return gameInstance;
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /** Shows an interstitial when a level is completed. */
    public void handleLevelComplete() {
        ads.showInterstitial();
    }

    /** Starts the ads once the player has made the ad choice. */
    public void handleAdChoice(boolean personalizedAds) {
        ads.init(personalizedAds);
    }

    /** Shows the rewarded video the player asked to watch. */
    public void handleWatchRewarded() {
        ads.showRewarded();
    }

    @Override
    protected void onPause() {
        ads.saveStats();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ads.destroy();
        super.onDestroy();
    }
}
