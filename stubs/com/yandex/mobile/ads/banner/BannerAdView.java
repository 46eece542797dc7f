// Stand-in for the Yandex Mobile Ads SDK (not served on Maven Central; ads are a service that is not rebuilt):
// a banner view. loadAd reports onAdLoaded and then onImpression to the listener set at that
// time (none before setBannerAdEventListener); a click on the view reports onAdClicked. The view
// takes its ad size (dp) on screen.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends View {
	private BannerAdSize adSize;
	private String adUnitId;
	private BannerAdEventListener listener;

	public BannerAdView(Context context) {
		super(context);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) listener.onAdClicked();
			}
		});
	}

	public void setAdSize(BannerAdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setBannerAdEventListener(BannerAdEventListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
	}

	public void loadAd(AdRequest request) {
		if (listener == null) return;
		listener.onAdLoaded();
		listener.onImpression(null);
	}

	public void destroy() {
		listener = null;
	}
}
