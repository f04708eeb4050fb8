/*
 * Shows two on/off switches, one for incoming calls and one for outgoing calls, each backed by a
 * "show" or "dont show" string in CallSettingsDatabase. onCreate loads both strings into fields
 * and draws the icons from them. A tap re-reads the stored value, flips it, stores it, shows a
 * toast and redraws both icons. A native banner ad fills or hides its card the same way as on the
 * voice screens.
 */
package media.tool.callvoicechanger.developer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends Activity {
	
	CallSettingsDatabase prefs = new CallSettingsDatabase(this);
	ImageView incomingSwitch;
	ImageView outgoingSwitch;
	/**
	 * These fields mirror the stored status; "dont show" in any letter case draws the switch as
	 * on, and anything else draws it as off.
	 */
	String incomingSetting = "show";
	String outgoingSetting = "show";
	/**
	 * Requests a native banner ad: on error the cv_native_ad card is collapsed; on load the card
	 * is shown and a fresh fb_banner_native_ads view is bound into adLayout.
	 */
	private void loadNativeAd(final Context context, final NativeAdLayout adLayout) {
		final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
		NativeAdListener nativeAdListener = new NativeAdListener() {
			// One-slot array so the listener can hold the inflated view while the reference stays
			// final.
			final LinearLayout[] adViewHolder = new LinearLayout[1];

			@Override
			public void onMediaDownloaded(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Log.e("diversity", "onError: " + adError.getErrorMessage());
				CardView cv = findViewById(R.id.cv_native_ad);
				// A failed load hides the card with GONE.
				cv.setVisibility(View.GONE);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Log.e("divrsity", "onAdLoaded: " + ad);
				CardView cv = findViewById(R.id.cv_native_ad);
				cv.setVisibility(View.VISIBLE);
				// Only the ad requested here is bound; other callbacks return after showing the
				// card.
				if (nativeBannerAd == null || nativeBannerAd != ad) {
					return;
				}
				nativeBannerAd.unregisterView();
				LayoutInflater layoutInflater = LayoutInflater.from(context);
				adViewHolder[0] = (LinearLayout) layoutInflater.inflate(R.layout.fb_banner_native_ads, adLayout, false);

				// Emptying the container keeps at most one ad view in it.
				adLayout.removeAllViews();

				adLayout.addView(adViewHolder[0]);

				RelativeLayout relativeLayout = adViewHolder[0].findViewById(R.id.ad_choices_container);
				AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, adLayout);
				relativeLayout.removeAllViews();
				relativeLayout.addView(adOptionsView, 0);
				TextView nativeAdTitle = adViewHolder[0].findViewById(R.id.native_ad_title);
				TextView nativeAdBody = adViewHolder[0].findViewById(R.id.native_ad_social_context);
				TextView sponsoredLabel = adViewHolder[0].findViewById(R.id.native_ad_sponsored_label);
				AdIconView nativeAdIcon = adViewHolder[0].findViewById(R.id.native_icon_view);
				Button nativeAdCallToAction = adViewHolder[0].findViewById(R.id.native_ad_call_to_action);

				nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
				// INVISIBLE keeps the button's space when there is no call to action.
				nativeAdCallToAction.setVisibility(
						nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
				nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
				nativeAdBody.setText(nativeBannerAd.getAdSocialContext());
				sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

				List<View> clickableViews = new ArrayList<>();
				clickableViews.add(nativeAdTitle);
				clickableViews.add(nativeAdCallToAction);

				nativeBannerAd.registerViewForInteraction(
						adViewHolder[0],
						nativeAdIcon,
						clickableViews);

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		};
		nativeBannerAd.setAdListener(nativeAdListener);
		nativeBannerAd.loadAd();
	}

	/**
	 * Reads only the two fields, not prefs, so callers must update the fields first. For example,
	 * "Dont Show" gives the on icon, while "show" or "null" gives the off icon.
	 */
	public void updateSwitchIcons(){
		if(incomingSetting.equalsIgnoreCase("dont show")){
			incomingSwitch.setImageResource(R.drawable.switch_on_icon);
		}else{
			incomingSwitch.setImageResource(R.drawable.switch_off_icon);
		}
		if(outgoingSetting.equalsIgnoreCase("dont show")){
			outgoingSwitch.setImageResource(R.drawable.switch_on_icon);
		}else{
			outgoingSwitch.setImageResource(R.drawable.switch_off_icon);
		}
		
	}
	
	public void showToast(String message){
	// Uses LENGTH_LONG and the application context, so the toast does not depend on this
	// activity's window.
	Toast.makeText(getApplicationContext(),message,Toast.LENGTH_LONG).show();	
	}
	/**
	 * Closes the screen; each change is already stored at the moment it is tapped.
	 */
	public void go_back(View view){
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		NativeAdLayout nativeAdLayout =  findViewById(R.id.native_banner_ad_container);

		loadNativeAd(this,nativeAdLayout);
		
		
		TextView titleText = findViewById(R.id.TextView01);
		TextView incomingText = findViewById(R.id.TextView02);
		TextView outgoingText = findViewById(R.id.textView2);
		
		//fonts
		Typeface fontA = Typeface.createFromAsset(this.getAssets(), "arial_round_style.otf");
		Typeface fontB = Typeface.createFromAsset(this.getAssets(), "arial_round_style2.otf");
		
		//set fonts
		titleText.setTypeface(fontA);
		incomingText.setTypeface(fontB);
		outgoingText.setTypeface(fontB);
		
		incomingSwitch = findViewById(R.id.ImageView03);
		outgoingSwitch = findViewById(R.id.ImageView04);
		
		// A missing value reads as the text "null", which updateSwitchIcons draws as off.
		incomingSetting = ""+prefs.getIncomingCallStatus();
		outgoingSetting = ""+prefs.getOutgoingCallStatus();
		
		incomingSwitch.setOnClickListener(new View.OnClickListener() {

    @Override
    public void onClick(View v) {

		// Reads the stored value rather than the field, then flips it: "show" in any case becomes
		// "dont show", and anything else, "null" included, becomes "show".
		incomingSetting = ""+prefs.getIncomingCallStatus();
		if(incomingSetting.equalsIgnoreCase("show")){
			incomingSetting = "dont show";
		}else{
			incomingSetting = "show";
		}
		// Clears, then adds the flipped status; the field already holds the same value, so the
		// redraw below matches what was stored.
		prefs.clearIncomingCall();
		prefs.addIncomingCallStatus(incomingSetting);
		showToast("Setting changed successfully");
		updateSwitchIcons();

	}
});


outgoingSwitch.setOnClickListener(new View.OnClickListener() {

    @Override
    public void onClick(View v) {

		// Same flip as the incoming switch; the two branches differ only in the toast text.
		outgoingSetting = ""+prefs.getOutgoingCallStatus();
		if(outgoingSetting.equalsIgnoreCase("show")){
			outgoingSetting = "dont show";
			prefs.clearOutgoingCall();
			prefs.addOutgoingCallStatus(outgoingSetting);
			showToast("Setting changed successfully");
		}else{
			outgoingSetting = "show";
			prefs.clearOutgoingCall();
			prefs.addOutgoingCallStatus(outgoingSetting);
			showToast("Setting changed sccessfully");
		}
		
		updateSwitchIcons();
		
	}
});

		// Draws the initial icons from the values just loaded, after both listeners are set.
		updateSwitchIcons();
	}
	
	
}
