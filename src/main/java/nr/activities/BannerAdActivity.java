/*
 * Base activity that loads a banner ad into any layout containing an adView, rebuilds it on
 * configuration changes and destroys it with the activity.
 */
package nr.activities;

import android.content.res.Configuration;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import nrapps.android.storagetree.R;

public class BannerAdActivity extends FragmentActivity {

	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		// Layouts without an adView leave the field null, which turns off the reload and destroy
		// steps.
		adView = (AdView) findViewById(R.id.adView);
		if (adView != null) {
			adView.setAdListener(new BannerAdListener(this));
			AdRequest request = new AdRequest.Builder().build();
			adView.loadAd(request);
		}
	}

	AdView adView;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (adView != null) {
			reloadAd();
		}
	}

	

	/**
	 * Replaces the banner with a fresh smart-banner AdView that reuses the old view's id and
	 * layout params. Its parent must therefore be a RelativeLayout, and the next reload finds the
	 * new view by id.
	 */
	private void reloadAd() {
		AdView oldAdView = (AdView) findViewById(R.id.adView);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) oldAdView.getLayoutParams();
		RelativeLayout parent = (RelativeLayout) oldAdView.getParent();
		parent.removeView(oldAdView);
		adView.destroy();

		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id_final));
		adView.setId(R.id.adView);
		adView.setLayoutParams(layoutParams);
		parent.addView(adView);

		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}

}
