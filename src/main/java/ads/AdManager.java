/*
 * Runs a bottom banner, an interstitial and a rewarded ad inside a RelativeLayout, and swaps the
 * network banner for a locally inflated fallback banner when the click statistics checked by
 * reportAdStats look abnormal. After construction, init must run once: it loads persisted
 * ClickStats, asks reportAdStats whether the network banner may load, then preloads the
 * interstitial and rewarded ads. Loading and showing are gated by isReady, which needs a config
 * and adsEnabled. Banner visibility goes through a hide counter shared by the interstitial and
 * rewarded flows. Rewarded availability and rewards are pushed to registered GameHost listeners,
 * and a 30-minute timer requests a new rewarded ad after each show.
 */
package ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import base.ConfigBase;
import app.core.GameHost;
import game.chainsaw.ResourceIds;

public class AdManager
{
	/**
	 * Screen size in pixels plus density; bannerSize, canShowBanner and reportAdStats divide by
	 * density to get dp.
	 */
	private DisplayMetrics metrics;
	private RelativeLayout container;
	private Context context;
	/**
	 * Raw Vector of the GameHost objects passed to addListener; the loops cast each element back,
	 * and a host added twice is notified twice.
	 */
	private Vector listeners = new Vector();
	private FirebaseAnalytics analytics;
	/**
	 * Non-null while a rewarded reload is pending, which stops scheduleRewardedRetry from stacking
	 * timers; it is cleared on the UI thread just before the reload and cancelled in destroy.
	 */
	Timer rewardTimer;
	/**
	 * Created and loaded in init, so it is null until then; saveStats checks for that, and the
	 * banner callbacks and reportAdStats only run after init has set it.
	 */
	private ClickStats stats;
	private boolean adsEnabled;
	
	/**
	 * Network banner; showCustomBannerDelayed destroys it and sets it to null, and
	 * setBannerVisible targets it in preference to fallbackBanner.
	 */
	private BannerAdView banner;
	/**
	 * Fallback banner set by showCustomBanner; visibility changes reach it only while banner is
	 * null.
	 */
	private ViewGroup fallbackBanner;
	/**
	 * Set by init before any ad is loaded, so a second init call returns early.
	 */
	private boolean initialized = false;

	private InterstitialAdLoader interstitialLoader = null;
    private InterstitialAd interstitial;

    private RewardedAd rewardedAd = null;
    private RewardedAdLoader rewardedLoader = null;

    /**
     * Keeps canShowBanner from logging ads_banner_disabled more than once per AdManager.
     */
    private boolean bannerDisabledLogged = false;

	/**
	 * Outstanding hide requests: hides increment it, shows decrement it but not below zero, and a
	 * show only takes effect once it is back at zero. Example: hide, hide, show leaves 1 and the
	 * banner hidden; a second show reaches 0 and shows it.
	 */
	private int hideCount = 0;

	/**
	 * Only stores its arguments; no SDK call or view work happens until init.
	 */
	public AdManager(Context context,
              	     RelativeLayout container,
                     AdConfig config,
                     DisplayMetrics metrics,
                     FirebaseAnalytics analytics,
                     boolean adsEnabled) {
	    this.context = context;
	    this.container = container;
	    this.metrics = metrics;
	    this.adsEnabled = adsEnabled;
		this.config = config;
	    this.analytics = analytics;
	}

	/**
	 * Turns a millisecond gap into a coarse analytics label; between 500 ms and 10 s it rounds up
	 * to whole seconds, so 500 gives less_1sec, 2500 gives 2 + 1 = 3 and less_3sec, 9999 gives
	 * less_10sec, and 10000 or more gives normal.
	 */
	private String formatTimeBucket(long elapsedTimeMs) {
		if (elapsedTimeMs < 0) {
			return "negative";
		} else if (elapsedTimeMs == 0) {
			return "zero";
		} else if (elapsedTimeMs < 100) {
			return "less_100ms";
		} else if (elapsedTimeMs < 500) {
			return "less_500ms";
		} else if (elapsedTimeMs < 10000) {
			int seconds = (int) (elapsedTimeMs / 1000L) + 1;
			return "less_" + seconds + "sec";
		} else {
			return "normal";
		}
	}

	/**
	 * Width is capped at 320 dp and height is a seventh of the screen height capped at 50 dp.
	 * Example: 1080x2340 px at density 3 is 360x780 dp, giving 320 and min(111, 50) = 50. Because
	 * loadBanner first requires a height above 360 dp and 361 / 7 = 51 already exceeds the cap,
	 * the height used from there is always 50.
	 */
	private BannerAdSize bannerSize() {
		// Расчет ширины и высоты в dp
		int adWidthDp = Math.round(metrics.widthPixels / metrics.density);
		int adHeightDp = Math.round(metrics.heightPixels / metrics.density);

		// Ограничение: ширина не более 320dp, высота не более 50dp
		adWidthDp = Math.min(adWidthDp, 320);
		adHeightDp = Math.min(adHeightDp / 7, 50);

		// Создание баннера
		return BannerAdSize.inlineSize(context, adWidthDp, adHeightDp);
	}

    /**
     * Supplies the three ad unit ids; a null config makes isReady false.
     */
    protected AdManager.AdConfig config;

    /**
     * Handed to MobileAds.initialize in init as its completion callback; it only writes a log
     * line.
     */
    private static void logInit() {
		Log.w("MYADS", "INITIALIZED");
	}

	/**
	 * Adds a new banner view at the bottom centre of the container at full width, attaches its
	 * event listener and requests an ad; when canShowBanner is false nothing is created, so banner
	 * can stay null after init.
	 */
	private void loadBanner() {
		if (!canShowBanner()) return;

		// Create a new ad view.
		banner = new BannerAdView(context);

		// Set the banner ad size.
		banner.setAdSize(bannerSize());

		// Set the ad unit ID.
		banner.setAdUnitId(config.bannerUnitId());

		RelativeLayout.LayoutParams adViewLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		adViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		adViewLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		container.addView(banner, adViewLayout);
		banner.setBackgroundColor(Color.TRANSPARENT);

		banner.loadAd(createRequest());

	    banner.setBannerAdEventListener(new BannerAdEventListener() {

            @Override
        	public void onAdFailedToLoad(AdRequestError adRequestError) {
            }

            @Override
        	public void onImpression(ImpressionData impressionData) {
               	// SDK impressions are recorded through stats.onClick, which bumps the session
               	// click counter and lastClickTime; getSnapshot's noImpression and impressionTime
               	// rely on this pairing.
               	stats.onClick();
            }

            @Override
            public void onAdClicked() {
				analytics.logEvent("ads_clicked", null);
				// Clicks are recorded through stats.onImpression, which appends and saves a
				// timestamp, so clicks are what the minute, hour, day and month windows count;
				// reportAdStats then reads the updated snapshot.
				stats.onImpression();
	            // A false verdict tears down the network banner and shows the fallback one second
	            // later via the main looper.
	            if (!reportAdStats(true)) {
	            	showCustomBannerDelayed(1000);
	            }
        	}

            @Override
        	public void onReturnedToApplication(){}

            @Override
        	public void onLeftApplication(){}

            @Override
        	public void onAdLoaded(){}
		});

	    AdRequest adRequest = new AdRequest.Builder().build();
	    banner.loadAd(adRequest);
	}

	/**
	 * Creates the interstitial loader on the first call and reuses it, then requests an ad; the
	 * listener stores the loaded ad for showInterstitial. A failed load only logs, so no new
	 * request is made until this method is called again from init or onAdDismissed.
	 */
	private void loadInterstitial() {
		if (!isReady()) return;
		String unitId = config.interstitialUnitId();
		if (unitId == null ||
			unitId.equals("")) return;
		if (interstitialLoader == null) {
			interstitialLoader = new InterstitialAdLoader(context);

			interstitialLoader.setAdLoadListener(new InterstitialAdLoadListener() {

		        @Override
		        public void onAdLoaded(InterstitialAd interstitialAd) {
		        	// showInterstitial checks this field to decide whether an ad is ready.
		        	interstitial = interstitialAd;
		        	Log.d("interstitial", "loaded");
		        	interstitialAd.setAdEventListener(new InterstitialAdEventListener() {

		        	    @Override
		        	    public void onAdShown() {
		        	    	Log.d("intestitial", "onAdShown");
		        	        // Called when ad is shown.
		        	    }

		        	    @Override
		        	    public void onAdDismissed() {
		        	    	Log.d("intestitial", "onAdDismissed");
		        	        // Called when ad is dismissed.
		        	        // Clean resources after Ad dismissed
		        	    	if (interstitial != null) {
		        	    		// The shown ad is dropped before the next load, so
		        	    		// showInterstitial sees null until the replacement arrives.
		        	    		interstitial.setAdEventListener(null);
			        	    	interstitial = null;
		        	    	}

		        	    	// Now you can preload the next interstitial ad.
		        	    	loadInterstitial();

		        	    	// Balances the hideBanner made by showInterstitial.
		        	    	showBanner();
		        	    }

		        	    // Also balances that hideBanner; interstitial stays set here, so the next
		        	    // showInterstitial tries the same ad again.
		        	    @Override
		        	    public void onAdFailedToShow(AdError adError) {
		        	    	Log.d("intestitial", "onAdFailedToShow");
		        	        // Called when ad failed to show.
		        	    	showBanner();
		        	    }

		        	    @Override
		        	    public void onAdImpression(ImpressionData impressionData) {
		        	    	Log.d("intestitial", "onAdImpression");
		        	        // Called when an impression is recorded for an ad.
		        	    }

		        	    @Override
		        	    public void onAdClicked() {
		        	    	Log.d("intestitial", "onAdClicked");
		        	        // Called when a click is recorded for an ad.
		        	    }
		            });
		        }

		        @Override
		        public void onAdFailedToLoad(AdRequestError adRequestError) {
		        	Log.d("interstitial", "failed to load");
		            // Ad failed to load with AdRequestError.
		        }
		    });
		}

		String adUnitId = config.interstitialUnitId();
		if (adUnitId == null ||
			adUnitId.equals("")) return; //don't support interstitial ads with no unit id

		// Creating an ad request.
		AdRequestConfiguration adRequestConfiguration =
			new AdRequestConfiguration.Builder(adUnitId).build();

		// Load the ad.
	    interstitialLoader.loadAd(adRequestConfiguration);
	}

	/**
	 * Replaces the network banner with the fallback, logging adfd_loadmyad first. The old banner
	 * is hidden, detached and destroyed, and banner is nulled so setBannerVisible switches to
	 * fallbackBanner. A delay of 0 builds the fallback at once on the calling thread, as init
	 * does; any other delay posts it to the main looper, as the click path does with 1000 ms.
	 */
	private void showCustomBannerDelayed(int delay) {
		if (!canShowBanner()) return;

		Bundle bundle = new Bundle();
	    analytics.logEvent("adfd_loadmyad", bundle);

    	if (banner != null) {
    		BannerAdView bannerWas = banner;
        	banner.setVisibility(View.GONE);
        	// detach the view from the parent
            ViewGroup parent = (ViewGroup) bannerWas.getParent();
            if (parent != null) {
                parent.removeView(bannerWas);
            }
			// destroy the instance
			bannerWas.destroy();
        	// set the reference to null
			banner = null;
    	}

       	if (delay == 0) {
        	showCustomBanner();
       	} else {
           	Handler handler = new Handler(Looper.getMainLooper());
           	handler.postDelayed(new Runnable() {

                   @Override
                   public void run() {
                	   showCustomBanner();
                   }
           	}, delay);
       	}
	}

	/**
	 * Creates the rewarded loader once and reuses it, then requests an ad. A successful load
	 * stores it and tells every listener true; a failure clears rewardedAd and tells them false.
	 * Called from init and from the retry timer.
	 */
	private void loadRewarded() {
		if (!isReady()) return;
		String adUnitId = config.rewardedUnitId();
		if (adUnitId == null ||
			adUnitId.equals("")) return;

		Log.d("rewarded-debug", "loading");

		if (rewardedLoader == null) {
			rewardedLoader = new RewardedAdLoader(context);

			rewardedLoader.setAdLoadListener(new RewardedAdLoadListener() {

		        @Override
		        public void onAdLoaded(RewardedAd ad) {
		        	rewardedAd = ad;
		        	notifyRewardedLoaded(true);
                    // The ad was loaded successfully. Now you can show loaded ad
		        	Log.d("rewarded-debug", "onAdLoaded");
		        }

		        @Override
		        public void onAdFailedToLoad(AdRequestError error) {
		        	Log.d("rewarded-debug", "onAdFailedToLoad");
		            // Ad failed to load with AdRequestError.
		        	rewardedAd = null;
		        	notifyRewardedLoaded(false);
		        }
		    });
		}

		// Creating an ad request.
        AdRequestConfiguration adRequestConfiguration =
            new AdRequestConfiguration.Builder(adUnitId).build();

		// Load the ad.
		rewardedLoader.loadAd(adRequestConfiguration);
	}

	/**
	 * While one reload is pending further calls return at once, so the onAdShown, onRewarded and
	 * onAdDismissed calls of a single show yield one timer. The Timer thread hops to the UI thread
	 * through Activity.runOnUiThread, so context must be an Activity. For 30 minutes the delay is
	 * 30 * 60 * 1000 = 1,800,000 ms, well within int range.
	 */
	private void scheduleRewardedRetry(int minutes)
	{
		if (rewardTimer != null) return;
		Log.d("rewarded-debug", "scheduleRewardedAdWithTimeout");
		rewardTimer = new Timer();
        rewardTimer.schedule(new TimerTask() {
        	@Override
            public void run() {
        		((Activity)context).runOnUiThread(new Runnable() {
        			@Override
        			public void run() {
        				// Cleared before loading so the next show can schedule a new retry.
        				rewardTimer = null;
        				loadRewarded();
        			}
        		});
            }
        }, minutes * 60 * 1000); // 1 second = 1000 milliseconds
	}

	/**
	 * This passes whether a rewarded ad is available to every listener's setRewardedAdLoaded.
	 */
	private void notifyRewardedLoaded(boolean loaded)
	{
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			// The cast holds because addListener only accepts GameHost.
			GameHost host = (GameHost)i.next();
			host.setRewardedAdLoaded(loaded);
		}
	}

	/**
	 * The counter is updated before the isReady check, so hides requested while ads are off still
	 * count. A hide always applies; a show applies only when the counter is back at zero. The
	 * change is posted to the UI thread and affects banner if present, otherwise fallbackBanner.
	 */
	public void setBannerVisible(boolean v) {
		if (v) {
    		--hideCount;
    		hideCount = Math.max(0, hideCount);
    	} else {
    		++hideCount;
    	}

    	if (!isReady()) return;

    	if (hideCount > 0 && v) return;

        // With neither view created yet only the counter changes; init later applies it to
        // whichever banner it creates.
        if (banner != null || fallbackBanner != null) {
            Log.w("MYADS", "Showing/hiding banner - set visibility to " + (v ? "true" : "false"));
        	((Activity)context).runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				if (banner != null)
    					banner.setVisibility(v ? View.VISIBLE : View.GONE);
    				else if (fallbackBanner != null)
    					fallbackBanner.setVisibility(v ? View.VISIBLE : View.GONE);
    			}
    		});
    	}
	}

	public void hideBanner()
	{
		Log.d("debug-ads", "disable-banner");
		setBannerVisible(false);
	}

	public void showBanner()
	{
		Log.d("debug-ads", "enable-banner");
		setBannerVisible(true);
	}

	/**
	 * Hides the banner and shows the loaded interstitial on the UI thread; the banner returns
	 * through onAdDismissed or onAdFailedToShow. With no ad loaded, showBanner still runs,
	 * lowering the hide counter by one but not below zero.
	 */
	public void showInterstitial() {
		if (!adsEnabled) return;
		if (!isReady()) return;
    	if (interstitial != null) {
			hideBanner();
        	((Activity)context).runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				interstitial.show((Activity)context);
    			}
    		});
    	} else {
    		showBanner();
    		Log.d("interstitial", "The interstitial ad wasn't ready yet.");
        }
	}

	/**
	 * Hides the banner, then attaches a fresh event listener on the UI thread right before
	 * showing, so each show gets its own listener.
	 */
	public void showRewarded()
	{
		if (!adsEnabled) return;
		if (!isReady()) return;
    	if (rewardedAd == null) return;

    	hideBanner();

      	((Activity)context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Checked again because rewardedAd may have been cleared between posting and
				// running, for example by destroy.
				if (rewardedAd == null) return;
				rewardedAd.setAdEventListener(new RewardedAdEventListener() {

					// On show, hosts are told no rewarded ad is available; the next one is
					// requested only when the 30-minute timer fires.
					@Override
		    	    public void onAdShown() {
		    	        // Called when ad is shown.
		    			notifyRewardedLoaded(false);
		    	    	scheduleRewardedRetry(30);
		    	    	Log.d("rewarded-debug", "onAdShown");
		    	    }

		    	    @Override
		    	    public void onAdFailedToShow(AdError adError) {
		    	        // Called when ad failed to show.
		    	    	scheduleRewardedRetry(30);
		    	    	Log.d("rewarded-debug", "onAdFailedToShow");
		    	    }

		    	    @Override
		    	    public void onAdDismissed() {
		    	        // Called when ad is dismissed.
		    	        // Clean resources after Ad dismissed

		    	    	if (rewardedAd != null) {
		    	    		// Dropping the consumed ad makes showRewarded return early until the
		    	    		// timer loads another.
		    	    		rewardedAd.setAdEventListener(null);
		        	    	rewardedAd = null;
		    	    	}

		    	    	scheduleRewardedRetry(30);

		    	    	Log.d("rewarded-debug", "onAdDismissed");
		    	    	// Balances the hideBanner from showRewarded.
		    	    	showBanner();
		    	    }

		    	    @Override
		    	    public void onRewarded(Reward reward) {
		    	    	// Each registered host is asked to grant the reward once per onRewarded.
		    	    	Iterator i = listeners.iterator();
		    			while (i.hasNext()) {
		    				GameHost host = (GameHost)i.next();
		    				host.grantReward();
		    			}

		    	    	Log.d("rewarded-debug", "onRewarded");

		    	    	scheduleRewardedRetry(30);
		    	    }

		    	    @Override
		    	    public void onAdImpression(ImpressionData impressionData) {
		    	        // Called when an impression is recorded for an ad.
		    	    	Log.d("rewarded-debug", "onAdImpression");
		    	    }

		    	    @Override
		    	    public void onAdClicked() {
		    	        // Called when a click is recorded for an ad.
		    	    	Log.d("rewarded-debug", "onAdClicked");
		    	    }
		        });

		    	rewardedAd.show((Activity)context);
			}
		});
    }

    /**
     * Source of the unit ids; a null or empty id turns that ad format off.
     */
    public abstract static class AdConfig extends ConfigBase {
        public abstract String bannerUnitId();
        public abstract String interstitialUnitId();
        public abstract String rewardedUnitId();

        /**
         * Plain concatenation with no separator, so join("ads_", "banner") gives "ads_banner".
         */
        public String join(String prefix, String name) {
            return prefix + name;
        }
    }

	/**
	 * Allows a banner only when ready, with a non-empty banner unit id, and with a screen height
	 * above 360 whole dp. Example: 720 px at density 2 is 360 dp, so no banner, and the first such
	 * check logs ads_banner_disabled with dp and px sizes. Both the network and the fallback
	 * banner pass through this check.
	 */
	private boolean canShowBanner() {
        if (!isReady()) {
            return false;
        }
		// false - если надо скрыть

        String unitId = config.bannerUnitId();
        if (unitId == null ||
    		unitId.equals("")) {
    		return false; //don't support banner ads with no unit id
    	}

	    int deviceHeightDp = (int)(metrics.heightPixels / metrics.density);
        int deviceWidthDp = (int)(metrics.widthPixels / metrics.density);
        Bundle bundle = null;
        if (deviceHeightDp <= 360 && !bannerDisabledLogged) {
            bundle = new Bundle();
            bundle.putString("device_height_dp", deviceHeightDp+"dp");
            bundle.putString("device_width_dp", deviceWidthDp+"dp");
            bundle.putString("device_height_px", metrics.heightPixels+"px");
            bundle.putString("device_width_px", metrics.widthPixels+"px");
            analytics.logEvent("ads_banner_disabled", bundle);
            bannerDisabledLogged = true;
        }
        return deviceHeightDp > 360;
	}

    /**
     * Local coordinates of the latest ACTION_DOWN on the fallback banner's child; the touch
     * listener writes them and the click listener, which fires when the touch ends, reads them.
     */
    private float[] touchPos = new float[2];

	/**
	 * Inflates the fallback layout without a parent and adds it at the bottom centre like the
	 * network banner; the layout's root must have a child at index 0, which gets the touch and
	 * click listeners.
	 */
	private void showCustomBanner() {
		fallbackBanner = (ViewGroup) LayoutInflater.from(context).inflate(ResourceIds.FALLBACK_BANNER_LAYOUT, null, false);
		RelativeLayout.LayoutParams adViewLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		adViewLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		container.addView(fallbackBanner, adViewLayout);
		fallbackBanner.setBackgroundColor(Color.TRANSPARENT);
		final View child = fallbackBanner.getChildAt(0);
		child.setOnClickListener(new View.OnClickListener() {
			@Override
		    public void onClick(View v) {
		        int viewWidth = child.getWidth();  // Ширина объекта
		        int viewHeight = child.getHeight();  // Высота объекта

                float x = touchPos[0];
                float y = touchPos[1];
                String quadrant = "invalid";
                // Zero-sized views or touches outside the child keep the label invalid.
                if (x >= 0 && y >= 0 && x <= viewWidth && y <= viewHeight
                        && viewWidth > 0 && viewHeight > 0) {
                    // баннер делится на 5 колонок и 2 строки
                    int c = (int)(x / (viewWidth / 5.0f));
                    // Cells run q0 to q9 row by row. Example: a 500x100 view touched at (430, 70)
                    // gives c = 430 / 100 = 4 and r = 70 / 50 = 1, so q = 1 * 5 + 4 = 9.
                    int r = (int)(y / (viewHeight / 2.0f));
                    // A touch exactly on the bottom or right edge divides to 2 or 5; these lines
                    // pull it into the last row or column.
                    r = (r == 2) ? 1 : r;
                    c = (c == 5) ? 4 : c;
                    int q = r * 5 + c;
                    quadrant = q < 10 ? "q" + q : "invalid_measured";
                }
                Bundle bundle = new Bundle();
                bundle.putString("adfd_click_quadrant", quadrant);
                analytics.logEvent("adfd_clickmybanner", bundle);
                // If no app handles the view intent, ActivityNotFoundException is caught and the
                // click only logs its event.
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/catalog"));
                    context.startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    // Handle the exception
                }
		    }
		});
		child.setOnTouchListener(new View.OnTouchListener() {
			@Override
            public boolean onTouch(View v, MotionEvent event) {
                // Проверка на событие "нажатие пальцем"
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Получение локальных координат x и y
                    touchPos[0] = event.getX();
                    touchPos[1] = event.getY();
                }
                return false; // Возвращаем false для дальнейшей обработки событий
            }
        });
    }

	/**
	 * This returns true only when the bucket is "ok" and noImpression is false. The bucket string
	 * itself becomes the event name. adClick is true for ad clicks and false at startup.
	 */
	private boolean reportAdStats(boolean adClick)
	{
		ClickStats.Snapshot snapshot = stats.getSnapshot();
		 String bucket = snapshot.bucket;
        // A bucket other than ok means a click window reached its threshold; the event is named
        // after the bucket, such as adfd_click_hour, carries the window counts as adfd_mask, and
        // the method returns false without the later checks.
        if (bucket != null && !bucket.isEmpty() && bucket.compareTo("ok") != 0)  {
            Bundle bundle = new Bundle();
            bundle.putString("adfd_action", adClick ? "ad_click" : "app_loading");
            bundle.putString("adfd_mask", snapshot.mask);
            bundle.putString("adfd_noimpression", snapshot.noImpression ? "yes" : "no");
            // impressionTime is the gap from the last SDK impression to the last click, given how
            // the banner listener feeds ClickStats; 1500 ms becomes less_2sec.
            if (adClick && snapshot.impressionTime != -1) {
                bundle.putString("adfd_impressiontime", formatTimeBucket(snapshot.impressionTime));
            }
            if (adClick) {
            	int deviceHeightDp = (int)(metrics.heightPixels / metrics.density);
            	bundle.putString("device_height_dp", deviceHeightDp+"dp");
            	if (snapshot.clickInterval != -1) {
                    bundle.putString("twoclicktimeout", formatTimeBucket(snapshot.clickInterval));
            	}
            }
            
            analytics.logEvent(bucket, bundle);

            return false;
        } else if (snapshot.impressionTime != -1 
        		&& snapshot.impressionTime < 2000) {
            // Reached only for an ok or empty bucket; a click within two seconds of the impression
            // is logged but does not by itself force the fallback.
            Bundle bundle = new Bundle();
            analytics.logEvent("adfd_quickimpression", bundle);
        }
		
        // At startup the session counters are fresh, so noImpression is false there and only the
        // bucket can force the fallback.
        if (snapshot.noImpression) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("adfd_mask", snapshot.mask);
            analytics.logEvent("adfd_click_noimpression", bundle2);
            return false;
        }
        
		return true; // показывать рекламу
	}

	/**
	 * Returns null when not ready; loadBanner only calls it after canShowBanner has passed
	 * isReady.
	 */
	private AdRequest  createRequest() {
		if (!isReady()) return null;

	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder()
	            .build();

	    return adRequest;
	}

	/**
	 * stats must be loaded before reportAdStats(false) reads the snapshot, and consent is passed
	 * before MobileAds.initialize is called. The startup verdict picks the network banner or an
	 * immediate fallback, then the hide counter gathered so far is applied, and the interstitial
	 * and rewarded ads are preloaded.
	 */
	public void init(boolean personalizedAds) {
		if (!isReady()) return;
		if (!isReady()) return;
		if (initialized) return;

		stats = new ClickStats("banner");
        stats.load();
        boolean showAds = reportAdStats(false);// надо ли показывать начальный баннер

        initialized = true;

        if (isReady()) {
            MobileAds.setUserConsent(personalizedAds);
            MobileAds.initialize(context, AdManager::logInit);

            if (showAds) {
                loadBanner();
			} else {
				showCustomBannerDelayed(0);
			}

            // Neither view exists when canShowBanner was false, and visibility is then left alone.
            View bannerLayout = (banner == null) ?
				(((fallbackBanner == null) ? null : fallbackBanner)) :
    			banner;
            if (bannerLayout != null)
            	bannerLayout.setVisibility(hideCount == 0 ? View.VISIBLE : View.GONE);

            loadInterstitial();
            loadRewarded();
        }
	}


	/**
	 * Persists the click timestamps; does nothing before init.
	 */
	public void saveStats() {
		if (stats != null) {
			stats.save();
		}
	}

	public void onResume() {
	}


	/**
	 * Hosts are not de-duplicated.
	 */
	public void addListener(GameHost activity) {
    	listeners.add(activity);
	}


    public boolean isReady() {
    	return config != null && adsEnabled;
    }


	/**
	 * Destroys the network banner view, drops the loaders, loaded ads and their listeners, and
	 * cancels a pending rewarded reload; the fallback banner and the hosts are left as they are.
	 */
	public void destroy() {
		if (banner != null) {
			banner.destroy();
		}

        if (interstitialLoader != null) {
        	interstitialLoader.setAdLoadListener(null);
        	interstitialLoader = null;
        }
        if (interstitial != null) {
        	interstitial.setAdEventListener(null);
        	interstitial = null;
        }
        if (rewardedLoader != null) {
        	rewardedLoader.setAdLoadListener(null);
        	rewardedLoader = null;
        }
        if (rewardedAd != null) {
        	rewardedAd.setAdEventListener(null);
        	rewardedAd = null;
        }
        if (rewardTimer != null) {
        	rewardTimer.cancel();
        	rewardTimer = null;
        }
	}
}
