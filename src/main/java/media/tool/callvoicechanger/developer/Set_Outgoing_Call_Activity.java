/*
 * Lets the user pick one of four voice types for outgoing calls: a tap on a circle marks it red,
 * plays its bundled sample and stores the name in CallSettingsDatabase. onCreate reads the stored
 * outgoing name, saves it back and highlights it, so the sample plays as soon as the screen opens.
 * playVoice keeps one mediaPlayer, releasing the old one before each new sample, and both exit
 * paths release it before finishing. A dial button opens the phone dialer. A native banner ad
 * fills or hides its card once the ad network responds.
 */
package media.tool.callvoicechanger.developer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.List;

public class Set_Outgoing_Call_Activity extends Activity {
    
    /**
     * Bound in onCreate; the highlight and click code expect all four to be set by then.
     */
    RelativeLayout youngGirlLayout;
	RelativeLayout matureLadyLayout;
	RelativeLayout prankLayout;
	RelativeLayout robotLayout;
	
	TextView statusText;	
	/**
	 * A text view used as a button that opens the dialer.
	 */
	TextView dialButton;	
	
	MediaPlayer mediaPlayer;
	/**
	 * Built during construction; used only from onCreate onward.
	 */
	CallSettingsDatabase prefs = new CallSettingsDatabase(this);
	/**
	 * Replaced in onCreate by the stored name before it is read.
	 */
	String selectedVoice = "Young Girl Voice";
	/**
	 * Same ad flow as the incoming screen: a failure collapses the cv_native_ad card, while a load
	 * of this ad shows the card and binds a fresh fb_banner_native_ads view into adLayout.
	 */
	private void loadNativeAd(final Context context, final NativeAdLayout adLayout) {
		final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
		NativeAdListener nativeAdListener = new NativeAdListener() {
			// One-slot array so the anonymous listener can store the inflated view while the
			// reference stays final.
			final LinearLayout[] adViewHolder = new LinearLayout[1];

			@Override
			public void onMediaDownloaded(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Log.e("diversity", "onError: " + adError.getErrorMessage());
				CardView cv = findViewById(R.id.cv_native_ad);
				// Any load error collapses the card entirely.
				cv.setVisibility(View.GONE);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Log.e("divrsity", "onAdLoaded: " + ad);
				CardView cv = findViewById(R.id.cv_native_ad);
				cv.setVisibility(View.VISIBLE);
				// Callbacks for any other ad are ignored, although the card was already made
				// visible above.
				if (nativeBannerAd == null || nativeBannerAd != ad) {
					return;
				}
				nativeBannerAd.unregisterView();
				LayoutInflater layoutInflater = LayoutInflater.from(context);
				adViewHolder[0] = (LinearLayout) layoutInflater.inflate(R.layout.fb_banner_native_ads, adLayout, false);

				// The container is emptied first, so only one ad view ever sits in it.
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
				// INVISIBLE keeps the button's space when the ad has no call to action.
				nativeAdCallToAction.setVisibility(
						nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
				nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
				nativeAdBody.setText(nativeBannerAd.getAdSocialContext());
				sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

				List<View> clickableViews = new ArrayList<>();
				clickableViews.add(nativeAdTitle);
				clickableViews.add(nativeAdCallToAction);

				// Title and button are the clickable views; the icon is passed as the ad's icon
				// view.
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

	public void stopPlayer(){
			// Does nothing if no sample has been created.
			if(mediaPlayer!= null){
				mediaPlayer.stop();
				mediaPlayer.release();
			}
	}

	/**
	 * Whitens all four circles, then reddens the one named by voice and plays its sample. An
	 * unknown name, such as the text "null", leaves all four white.
	 */
	public void highlightVoice(String voice){
		//set default
		youngGirlLayout.setBackgroundResource(R.drawable.circle_shape_white_color);
		matureLadyLayout.setBackgroundResource(R.drawable.circle_shape_white_color);
		prankLayout.setBackgroundResource(R.drawable.circle_shape_white_color);
		robotLayout.setBackgroundResource(R.drawable.circle_shape_white_color);
		
		
		//check which is selected
		int action = -1;

		// A string switch throws on a null voice; the four cases are exact, case-sensitive names,
		// and anything else leaves action at -1.
		switch (voice) {
			case "Young Girl Voice Type":
				action = 0;
				break;
			case "Mature Lady Voice Type":
				action = 1;
				break;
			case "Prank Voice Type":
				action = 2;
				break;
			case "Robot Girl Voice Type":
				action = 3;
				break;
		}
		
		
		switch(action){
			case 0:{
				//young girl
				youngGirlLayout.setBackgroundResource(R.drawable.circle_shape_red_color);
				break;
			}
			case 1:{
				//mature lady
				matureLadyLayout.setBackgroundResource(R.drawable.circle_shape_red_color);
				break;
			}
			case 2:{
				//prank
				prankLayout.setBackgroundResource(R.drawable.circle_shape_red_color);
				break;
			}
			case 3:{
				//robot
				robotLayout.setBackgroundResource(R.drawable.circle_shape_red_color);
				break;
			}
		}

		//play voice
		playVoice(voice);
	}
	/**
	 * Stores voice as the outgoing voice type and echoes it; e.g. "Robot Girl Voice Type" gives "•
	 * You have selected Robot Girl Voice Type for Out going Call".
	 */
	public void saveVoiceChoice(String voice){
        //function to save voice choice
		prefs.clearOutgoingVoiceType();
		prefs.addOutgoingVoiceType(voice);
		statusText.setText("• You have selected " + voice + " for Out going Call");

	}
	/**
	 * Releases the last sample, then creates and starts the raw sound for voice, using the same
	 * name-to-index mapping as highlightVoice.
	 */
	public void playVoice(String voice){

		//release the previous player
		if(mediaPlayer!= null){
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		//check which is selected
		int action = -1;
		switch (voice) {
			case "Young Girl Voice Type":
				action = 0;
				break;
			case "Mature Lady Voice Type":
				action = 1;
				break;
			case "Prank Voice Type":
				action = 2;
				break;
			case "Robot Girl Voice Type":
				action = 3;
				break;
		}

		// MediaPlayer.create can return null when the sound can't be prepared, so start runs only
		// behind a null check.
		switch(action){
			case 0:{
				//young girl
				mediaPlayer = MediaPlayer.create(this, R.raw.young_girl_voice_type);
				break;
			}
			case 1:{
				//mature lady
				mediaPlayer = MediaPlayer.create(this, R.raw.mature_lady_voice_type);
				break;
			}
			case 2:{
				//prank
				mediaPlayer = MediaPlayer.create(this, R.raw.prank_voice_type);
				break;
			}
			case 3:{
				//robot
				mediaPlayer = MediaPlayer.create(this, R.raw.robot_voice_type);
				break;
			}
		}

		//play now

		if(mediaPlayer!= null)
			mediaPlayer.start();
	}

	/**
	 * Its View parameter lets it be bound as a click handler; it releases the player before
	 * closing.
	 */
	public void go_back(View view){
		stopPlayer();
		finish();
	}
	@Override
	public void onBackPressed(){
		// The same release steps as stopPlayer, written out inline.
		if(mediaPlayer!= null){
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set__outgoing__call_activity);
		NativeAdLayout nativeAdLayout =  findViewById(R.id.native_banner_ad_container);

		loadNativeAd(this,nativeAdLayout);

		//initi views
		statusText = findViewById(R.id.TextView02);
		dialButton = findViewById(R.id.textView2);
		TextView optionTitle = findViewById(R.id.textView1);
		
		//fonts
		Typeface fontA = Typeface.createFromAsset(this.getAssets(), "arial_round_style.otf");
		Typeface fontB = Typeface.createFromAsset(this.getAssets(), "arial_round_style2.otf");
		
		//set fonts
		optionTitle.setTypeface(fontA);
		statusText.setTypeface(fontA);
		dialButton.setTypeface(fontA);
		
		//initi layouts
		
		youngGirlLayout = findViewById(R.id.RelativeLayout04);
		matureLadyLayout = findViewById(R.id.RelativeLayout06);
		prankLayout = findViewById(R.id.RelativeLayout02);
		robotLayout = findViewById(R.id.RelativeLayout03);
		
		// A missing stored value becomes the text "null" through the "" concatenation and selects
		// no voice.
		selectedVoice = "" + prefs.getOutgoingVoiceType();

		//save default
		saveVoiceChoice(selectedVoice);

		//update voice choice UI
		highlightVoice(selectedVoice);

		//add listener
		youngGirlLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Each circle highlights, and so plays, before it saves, passing the same literal
				// to both.
				highlightVoice("Young Girl Voice Type");
				saveVoiceChoice("Young Girl Voice Type");
			}
		});


		matureLadyLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {


				highlightVoice("Mature Lady Voice Type");
				saveVoiceChoice("Mature Lady Voice Type");
			}
		});


		prankLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				highlightVoice("Prank Voice Type");
				saveVoiceChoice("Prank Voice Type");
			}
		});


		robotLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				highlightVoice("Robot Girl Voice Type");
				saveVoiceChoice("Robot Girl Voice Type");
			}
		});
		dialButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// open the dialer with an empty number
				Intent intent = new Intent(Intent.ACTION_DIAL);
				// ACTION_DIAL only opens the dialer; the user still places the call, so no call
				// permission is involved.
				intent.setData(Uri.parse("tel:"));

				startActivity(intent);

			}
		});

	}

}
