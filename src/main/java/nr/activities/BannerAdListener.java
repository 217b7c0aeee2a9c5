package nr.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the activity's banner once an ad loads and hides it when loading fails, so the content
 * takes the room.
 */
class BannerAdListener extends AdListener {
	final BannerAdActivity activity;

	BannerAdListener(BannerAdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		activity.adView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		activity.adView.setVisibility(View.GONE);
	}
}
