/*
 * Lets the user pick one of four voice types for incoming calls: the chosen circle turns red, its
 * bundled sample plays and its name is stored in CallSettingsDatabase. onCreate reads the stored
 * name, writes it back through saveVoiceChoice and passes it to highlightVoice. After that, each
 * circle's click runs highlightVoice and then saveVoiceChoice with the same literal name.
 * highlightVoice always ends in playVoice, which owns the single mediaPlayer field and releases
 * the previous player before creating the next; stopPlayer releases it when the screen is left. A
 * native banner ad is requested on creation and either fills or hides its card once the ad network
 * answers.
 */
package media.tool.callvoicechanger.developer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

/**
 * Screen for choosing the voice type used on incoming calls; the choice is stored through
 * CallSettingsDatabase and previewed by playing a bundled sound.
 */
public class Set_Incoming_Call_Activity extends Activity {
	
	/**
	 * The four tappable circles, one per voice; they are bound in onCreate, so highlightVoice must
	 * not run before then.
	 */
	RelativeLayout youngGirlLayout;
	RelativeLayout matureLadyLayout;
	RelativeLayout prankLayout;
	RelativeLayout robotLayout;
    

	/**
	 * Holds the current preview player; playVoice sets it and releases the old one before
	 * replacing it, and stopPlayer releases it on exit.
	 */
	MediaPlayer mediaPlayer;
	TextView statusText;

	/**
	 * Created while the activity is being constructed, before onCreate; it is only queried from
	 * onCreate and the click handlers.
	 */
	CallSettingsDatabase prefs = new CallSettingsDatabase(this);
	/**
	 * Overwritten in onCreate with the stored name before it is read.
	 */
	String selectedVoice = "Young Girl Voice";

	/**
	 * Requests one native banner ad. Through its listener it either hides the cv_native_ad card on
	 * failure, or shows the card and fills adLayout with an inflated fb_banner_native_ads view
	 * bound to the ad's fields.
	 */
	private void loadNativeAd(final Context context, final NativeAdLayout adLayout) {
		final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
		NativeAdListener nativeAdListener = new NativeAdListener() {
			// One-slot array so the anonymous listener can assign the inflated view from inside
			// its callback while the reference itself stays final.
			final LinearLayout[] adViewHolder = new LinearLayout[1];

			@Override
			public void onMediaDownloaded(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Log.e("diversity", "onError: " + adError.getErrorMessage());
				// On any load failure the whole ad card is collapsed with GONE so it takes no
				// space.
				CardView cv = findViewById(R.id.cv_native_ad);
				cv.setVisibility(View.GONE);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Log.e("divrsity", "onAdLoaded: " + ad);
				CardView cv = findViewById(R.id.cv_native_ad);
				// The card is made visible before the identity check below, so it shows even for a
				// callback about another ad.
				cv.setVisibility(View.VISIBLE);
				// Ignores callbacks for any ad other than the one requested here.
				if (nativeBannerAd == null || nativeBannerAd != ad) {
					return;
				}
				// Drops any earlier view registration before binding a freshly inflated layout.
				nativeBannerAd.unregisterView();
				LayoutInflater layoutInflater = LayoutInflater.from(context);
				adViewHolder[0] = (LinearLayout) layoutInflater.inflate(R.layout.fb_banner_native_ads, adLayout, false);

				// Clearing the container first means repeated loads never stack more than one ad
				// view.
				adLayout.removeAllViews();

				adLayout.addView(adViewHolder[0]);

				RelativeLayout relativeLayout = adViewHolder[0].findViewById(R.id.ad_choices_container);
				AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, adLayout);
				relativeLayout.removeAllViews();
				// The ad choices view goes in at index 0, after anything already in its container
				// is removed.
				relativeLayout.addView(adOptionsView, 0);
				TextView nativeAdTitle = adViewHolder[0].findViewById(R.id.native_ad_title);
				TextView nativeAdBody = adViewHolder[0].findViewById(R.id.native_ad_social_context);
				TextView sponsoredLabel = adViewHolder[0].findViewById(R.id.native_ad_sponsored_label);
				AdIconView nativeAdIcon = adViewHolder[0].findViewById(R.id.native_icon_view);
				Button nativeAdCallToAction = adViewHolder[0].findViewById(R.id.native_ad_call_to_action);

				nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
				// INVISIBLE rather than GONE keeps the button's space in the layout when the ad
				// has no call to action.
				nativeAdCallToAction.setVisibility(
						nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
				nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
				nativeAdBody.setText(nativeBannerAd.getAdSocialContext());

				sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

				List<View> clickableViews = new ArrayList<>();
				clickableViews.add(nativeAdTitle);
				clickableViews.add(nativeAdCallToAction);

				// Only the title and the button are registered as clickable; the icon view is
				// passed separately as the ad's icon.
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
	 * Stops and releases the player when the screen is left.
	 */
	public void stopPlayer() {
		// Does nothing when no sample has been created yet.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
	}

	/**
	 * Resets every circle to white, then turns red the one whose name matches voice exactly. A
	 * name that matches none, such as the text "null", leaves all four white. Always finishes by
	 * previewing the same name.
	 */
	public void highlightVoice(String voice) {
		//set default
		youngGirlLayout.setBackgroundResource(R.drawable.circle_shape_white_color);
		matureLadyLayout.setBackgroundResource(R.drawable.circle_shape_white_color);
		prankLayout.setBackgroundResource(R.drawable.circle_shape_white_color);
		robotLayout.setBackgroundResource(R.drawable.circle_shape_white_color);


		//check which is selected
		int action = -1;
		// The four names are distinct, so at most one test sets action; voice must not be null or
		// equals throws.
		if (voice.equals("Young Girl Voice Type")) {
			action = 0;
		}
		if (voice.equals("Mature Lady Voice Type")) {
			action = 1;
		}
		if (voice.equals("Prank Voice Type")) {
			action = 2;
		}
		if (voice.equals("Robot Girl Voice Type")) {
			action = 3;
		}
		

		switch (action) {
			case 0: {
				//young girl
				youngGirlLayout.setBackgroundResource(R.drawable.circle_shape_red_color);
				break;
			}
			case 1: {
				//mature lady
				matureLadyLayout.setBackgroundResource(R.drawable.circle_shape_red_color);
				break;
			}
			case 2: {
				//prank
				prankLayout.setBackgroundResource(R.drawable.circle_shape_red_color);
				break;
			}
			case 3: {
				//robot
				robotLayout.setBackgroundResource(R.drawable.circle_shape_red_color);
				break;
			}
			
		}

		// Choosing a voice always plays its sample, including the highlight done from onCreate
		// when the screen opens.
		playVoice(voice);
	}

	/**
	 * Stores voice as the incoming voice type and echoes it; e.g. "Prank Voice Type" gives "• You
	 * have selected Prank Voice Type for Incominng Phone Call".
	 */
	public void saveVoiceChoice(String voice) {
		//function to save voice choice
		prefs.clearIncomingVoiceType();
		prefs.addIncomingVoiceType(voice);
		statusText.setText("• You have selected " + voice + " for Incominng Phone Call");

	}

	/**
	 * Maps voice to its bundled raw sound with the same tests highlightVoice uses for the circles,
	 * and starts it.
	 */
	public void playVoice(String voice) {

		//release the previous player
		if (mediaPlayer != null) {
			// Stopping and releasing first frees the earlier sample so two previews never overlap.
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		//check which is selected
		int action = -1;
		if (voice.equals("Young Girl Voice Type")) {
			action = 0;
		}
		if (voice.equals("Mature Lady Voice Type")) {
			action = 1;
		}
		if (voice.equals("Prank Voice Type")) {
			action = 2;
		}
		if (voice.equals("Robot Girl Voice Type")) {
			action = 3;
		}
		

		// MediaPlayer.create returns null when the resource can't be prepared, hence the null test
		// before start below.
		switch (action) {
			case 0: {
				//young girl
				mediaPlayer = MediaPlayer.create(this, R.raw.young_girl_voice_type);
				break;
			}
			case 1: {
				//mature lady
				mediaPlayer = MediaPlayer.create(this, R.raw.mature_lady_voice_type);
				break;
			}
			case 2: {
				//prank
				mediaPlayer = MediaPlayer.create(this, R.raw.prank_voice_type);
				break;
			}
			case 3: {
				//robot
				mediaPlayer = MediaPlayer.create(this, R.raw.robot_voice_type);
				break;
			}
			
		}

		//play now

		if (mediaPlayer != null)
			mediaPlayer.start();
	}

	/**
	 * Takes a View so it can serve as a click handler; it stops the preview before closing so
	 * audio doesn't outlive the screen.
	 */
	public void go_back(View view) {
		stopPlayer();
		finish();
	}

	@Override
	public void onBackPressed() {
		// Same teardown as go_back, for the system back key.
		stopPlayer();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set__incoming__call_activity);
		NativeAdLayout nativeAdLayout =  findViewById(R.id.native_banner_ad_container);

		// The ad is requested before the views below are bound; its callbacks arrive later and
		// look up the card themselves.
		loadNativeAd(this,nativeAdLayout);

		//initi views
		statusText = findViewById(R.id.TextView02);
		
		TextView optionTitle = findViewById(R.id.textView1);
		
		//fonts
		Typeface fontA = Typeface.createFromAsset(this.getAssets(), "arial_round_style.otf");
		Typeface fontB = Typeface.createFromAsset(this.getAssets(), "arial_round_style2.otf");
		
		//set fonts
		optionTitle.setTypeface(fontA);
		statusText.setTypeface(fontA);
		
		//initi layouts
		
		youngGirlLayout = findViewById(R.id.RelativeLayout04);
		matureLadyLayout = findViewById(R.id.RelativeLayout06);
		prankLayout = findViewById(R.id.RelativeLayout02);
		robotLayout = findViewById(R.id.RelativeLayout03);
		
		// Concatenating with "" turns a missing (null) stored value into the text "null", which
		// matches no voice, so nothing is highlighted or played.
		selectedVoice = "" + prefs.getIncomingVoiceType();

		//save default
		saveVoiceChoice(selectedVoice);

		//update voice choice UI
		highlightVoice(selectedVoice);

		//add listener
		youngGirlLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Highlight, which also plays the sample, runs before the save; the other three
				// circles follow the same pattern with their own names.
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

	}
}
