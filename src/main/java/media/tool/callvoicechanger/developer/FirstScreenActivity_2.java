/*
 * Shows the main menu with record, saved voices, call settings and settings options plus a back
 * button, and carries two ads. A Facebook native banner is requested once in onCreate. When it
 * loads it is inflated into the banner container and its card is shown; on error the card is
 * hidden. An AdMob interstitial is recreated and loaded on every onResume, and it is shown only
 * after the saved-voices or settings option starts its screen. Back and the back button both
 * finish the activity.
 */
package media.tool.callvoicechanger.developer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class FirstScreenActivity_2 extends Activity {
	
	/**
	 * Option rows bound in onCreate from first_screen_activity_2; each click starts one screen.
	 */
	RelativeLayout recordLayout, savedVoicesLayout, callSettingsLayout, settingsLayout,
				   backLayout;
	
	/**
	 * Records the last tapped option: 1 for record, 2 for saved voices, 3 for call settings.
	 * Settings leaves it unchanged.
	 */
	int selectedOption = 0;
	
	/**
	 * Current interstitial, replaced in each onResume and set to null by its listener after close
	 * or load failure, so showInterstitialAd skips it until the next resume.
	 */
	private InterstitialAd interstitialAd;

	private void showInterstitialAd() {
		// Shows the ad only when one exists and has loaded. Otherwise the tap just
		// navigates.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
	
	/**
	 * Runs from onResume, so returning from a started screen or a closed ad discards the previous
	 * instance and requests a fresh one with the ad unit id from resources.
	 */
	private void loadInterstitialAd(Context ctx) {
		interstitialAd = new InterstitialAd(ctx);
		interstitialAd.setAdUnitId(ctx.getResources().getString(R.string.admob_interstitial));	
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Dropping the closed ad means a later tap shows nothing until onResume loads a
				// new one.
				interstitialAd = null;

			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				// A failed ad is dropped the same way, and its error code is logged.
				interstitialAd = null;
				Log.i("dsityadmobintr", "onAdFailedToLoad: " + i);

			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				Log.i("dsityadmobintr", "onAdLeftApplication: ");

			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();

			}
		});
	}
	
	/**
	 * Requests a Facebook native banner and fills adContainer from the ad's metadata once it
	 * loads. The CardView cv_native_ad is made visible on success and hidden on error.
	 */
	private void loadNativeBannerAd(final Context ctx, final NativeAdLayout adContainer) {
		final NativeBannerAd bannerAd = new NativeBannerAd(ctx, getString(R.string.fb_banner_native));

		NativeAdListener nativeAdListener;
		nativeAdListener = new NativeAdListener() {

			@Override
			public void onMediaDownloaded(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Log.e("diversity", "onError: " + adError.getErrorMessage());
				((CardView) findViewById(R.id.cv_native_ad)).setVisibility(View.GONE);

			}

			@Override
			public void onAdLoaded(Ad ad) {
				Log.e("divrsity", "onAdLoaded: " + ad);
				((CardView) findViewById(R.id.cv_native_ad)).setVisibility(View.VISIBLE);
				// Ignores callbacks for any ad other than the one this call created.
				if (bannerAd == null || bannerAd != ad) {
					return;
				}
				// Inflate Native Banner Ad into Container
				bannerAd.unregisterView();
				LayoutInflater inflater = LayoutInflater.from(ctx);
				LinearLayout adView[] = new LinearLayout[1];

				// Add the Ad view into the ad container.
				adView[0] = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adContainer, false);

				// Replaces whatever the container held, so only one ad row is shown.
				adContainer.removeAllViews();
				adContainer.addView(adView[0]);

				// Add the AdOptionsView
				RelativeLayout adChoicesContainer = adView[0].findViewById(R.id.ad_choices_container);
				AdOptionsView adOptionsView = new AdOptionsView(ctx, bannerAd, adContainer);
				adChoicesContainer.removeAllViews();
				adChoicesContainer.addView(adOptionsView, 0);

				// Create native UI using the ad metadata.
				TextView nativeAdTitle = adView[0].findViewById(R.id.native_ad_title);
				TextView nativeAdSocialContext = adView[0].findViewById(R.id.native_ad_social_context);
				TextView sponsoredLabel = adView[0].findViewById(R.id.native_ad_sponsored_label);
				AdIconView nativeAdIcon = adView[0].findViewById(R.id.native_icon_view);
				Button nativeAdCallToAction = adView[0].findViewById(R.id.native_ad_call_to_action);

				// Set the Text.
				nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
				// INVISIBLE hides the call-to-action button but keeps its space in the layout when
				// the ad has none.
				nativeAdCallToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
				nativeAdTitle.setText(bannerAd.getAdvertiserName());
				nativeAdSocialContext.setText(bannerAd.getAdSocialContext());
				sponsoredLabel.setText(bannerAd.getSponsoredTranslation());

				// Register the Title and CTA button to listen for clicks.
				List<View> clickableViews = new ArrayList<>();
				clickableViews.add(nativeAdTitle);
				clickableViews.add(nativeAdCallToAction);
				// Only the title and call-to-action react to clicks; the icon view is passed
				// separately as the ad's icon.
				bannerAd.registerViewForInteraction(adView[0], nativeAdIcon, clickableViews);

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		};
		bannerAd.setAdListener(nativeAdListener);
		bannerAd.loadAd();

	}
	
	@Override
	public void onBackPressed() {
		
		// Back simply closes this menu, unlike the start screen, which asks for confirmation.
		finish();
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.first_screen_activity_2);

		// The container passed here is where loadNativeBannerAd inflates the ad row.
		loadNativeBannerAd(this, (NativeAdLayout) findViewById(R.id.native_banner_ad_container));

		recordLayout = (RelativeLayout) findViewById(R.id.RelativeLayout03);
		
		savedVoicesLayout = (RelativeLayout) findViewById(R.id.RelativeLayout02);
		
		callSettingsLayout = (RelativeLayout) findViewById(R.id.RelativeLayout05);
		
		settingsLayout = (RelativeLayout) findViewById(R.id.RelativeLayout09);
		
		backLayout = (RelativeLayout) findViewById(R.id.back);
		
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		recordLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				selectedOption = 1;
				
				startActivity(new Intent(FirstScreenActivity_2.this, StartRecordingActivity.class));
				
			}
		});
		
		savedVoicesLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedOption = 2;
				
				startActivity(new Intent(FirstScreenActivity_2.this, SavedVoiceList.class));
				
				// The interstitial is requested only after the saved-voices screen is started; if
				// none is loaded, the tap only navigates.
				showInterstitialAd();
				
			}
		});
		
		callSettingsLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				selectedOption = 3;
				
				startActivity(new Intent(FirstScreenActivity_2.this, Call_Setting_Activity.class));
				
			}
		});
		
		settingsLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Settings does not change selectedOption.
				startActivity(new Intent(FirstScreenActivity_2.this, SettingActivity.class));
				
				showInterstitialAd();
				
			}
		});
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();

		// Loading here rather than in onCreate gives a new interstitial each time the menu returns
		// to the foreground.
		loadInterstitialAd(this);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		

	}
	@Override
	public void onStop() {
		super.onStop();

	}

}
