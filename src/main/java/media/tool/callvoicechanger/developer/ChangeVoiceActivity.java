/*
 * Lets the user hear a recorded clip in several voice styles, save a styled copy and share the
 * clip, with ads shown around it. On its first successful call, playVoice reads the clip into
 * audioData. Each later preset play builds a fresh AudioTrack at a preset sample rate, and
 * playAudioData writes the bytes to it on a background task. The two pitch effects instead load
 * the file into a new SoundPool and replay it at 0.5 or 1.2 speed. Each save_ button sets
 * sampleRate and the status label; showSaveDialog then copies the clip, and the name and rate are
 * recorded before the saved list opens.
 */
package media.tool.callvoicechanger.developer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import fileutil.FileCopier;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChangeVoiceActivity extends Activity {

	/**
	 * Track for the current preset voice; replaced on each playVoice call and stopped by both back
	 * handlers.
	 */
	private AudioTrack audioTrack;
	/**
	 * Last rate chosen by a play or save button, which saveVoiceAndOpenList stores with the file
	 * name. Besides sample rates it can hold 10 or 20, which the pitch effects and their save
	 * buttons set.
	 */
	int sampleRate = 11025;
	int babyRate = 18500;
	CallSettingsDatabase voiceSaver = new CallSettingsDatabase(this);
	com.google.android.gms.ads.InterstitialAd adHelper = new com.google.android.gms.ads.InterstitialAd(this);
	/**
	 * Set once the interstitial has been shown from the save dialog, so it shows at most once per
	 * activity.
	 */
	boolean adShown = false;
	SingletonHolder voiceStore = SingletonHolder.getInstance();
	/**
	 * Sized once, for 8000 Hz mono 16-bit, on the first load, and reused for every later track
	 * whatever its rate.
	 */
	private int bufferSize;
	private SoundPool soundPool;
	byte[] audioData;
	protected String fileName;
	/**
	 * Set by saveVoiceFile before the copy starts, so it stays set even when the copy fails;
	 * playSoundEffect then loads AudioRecorder2/<fileName>.mp3 instead of the working clip.
	 */
	private boolean savedFileMode;
	int prankRate = 7500;
	private ProgressDialog loadingDialog;
	/**
	 * Preset playback rates in Hz. fileLoaded is a counter that is 0 until playVoice has opened
	 * the clip, so the file is read once and audioData is reused after that.
	 */
	int fileLoaded = 0, sixteenYearsRate = 14499, tenYearsRate = 15800,
			thirtyFiveYearsRate = 13155, twentyFiveYearsRate = 13999;
	/**
	 * Stream of the last sound effect, 0 until one plays; used to pause or stop it.
	 */
	private int streamId;

	ImageView twentyFiveYearsIcon, babyIcon, tenYearsIcon, thirtyFiveYearsIcon,
			sixteenYearsIcon, highPitchIcon, lowPitchIcon, prankIcon;
	TextView babyLabel, tenYearsLabel, sixteenYearsLabel,
			twentyFiveYearsLabel, highPitchLabel, lowPitchLabel, prankLabel,
			thirtyFiveYearsLabel, statusText;

	/**
	 * Uri that shareFile hands to the share chooser.
	 */
	Uri shareUri;
	private InterstitialAd interstitialAd;


	/**
	 * Requests a native banner and, once it loads, fills adContainer with the inflated ad layout;
	 * the ad card is shown on load and hidden on error. The listener runs after this method
	 * returns, so the inflated view lives in a one-element array, which lets the anonymous class
	 * assign it through a final local.
	 */
	private void loadNativeBannerAd(final Context context, final NativeAdLayout adContainer) {
		final NativeBannerAd bannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
		final LinearLayout[] adContent = new LinearLayout[1];
		bannerAd.setAdListener(new NativeAdListener() {
			@Override
			public void onMediaDownloaded(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Log.e("diversity", "onError: " + adError.getErrorMessage());

				CardView adCard = findViewById(R.id.cv_native_ad);
				adCard.setVisibility(View.GONE);
			}


			@Override
			public void onAdLoaded(Ad ad) {


				Log.e("divrsity", "onAdLoaded: "+ad );
				CardView adCard = findViewById(R.id.cv_native_ad);
				adCard.setVisibility(View.VISIBLE);



				// The card is already visible at this point; a callback for some other ad stops
				// before the layout is built.
				if (ad == null || ad != bannerAd) {
					return;
				}
				// Unregister last ad
				bannerAd.unregisterView();

				// Add the Ad view into the ad container.
				LayoutInflater inflater = LayoutInflater.from(context);
				// Inflate the Ad view.
				adContent[0] = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adContainer, false);
				// Clears any earlier ad view so the container holds only this ad.
				adContainer.removeAllViews();
				adContainer.addView(adContent[0]);

				// Create native UI using the ad metadata.
				RelativeLayout adChoicesContainer = adContent[0].findViewById(R.id.ad_choices_container);
				AdOptionsView adOptionsView = new AdOptionsView(context, bannerAd, adContainer);
				adChoicesContainer.removeAllViews();
				adChoicesContainer.addView(adOptionsView, 0);

				TextView nativeAdTitle = adContent[0].findViewById(R.id.native_ad_title);
				TextView nativeAdSocialContext = adContent[0].findViewById(R.id.native_ad_social_context);
				TextView sponsoredLabel = adContent[0].findViewById(R.id.native_ad_sponsored_label);
				AdIconView nativeAdIconView = adContent[0].findViewById(R.id.native_icon_view);
				Button nativeAdCallToAction = adContent[0].findViewById(R.id.native_ad_call_to_action);


				nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
				// INVISIBLE rather than GONE keeps the button's space, so the layout does not
				// shift when an ad has no call to action.
				nativeAdCallToAction.setVisibility(
						bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
				nativeAdTitle.setText(bannerAd.getAdvertiserName());
				nativeAdSocialContext.setText(bannerAd.getAdSocialContext());
				sponsoredLabel.setText(bannerAd.getSponsoredTranslation());

				// Only the title and the call-to-action button react to clicks; the icon view is
				// passed separately.
				List<View> clickableViews = new ArrayList<>();
				clickableViews.add(nativeAdTitle);
				clickableViews.add(nativeAdCallToAction);

				// Register the Title and CTA button to listen for clicks.
				bannerAd.registerViewForInteraction(
						adContent[0],
						nativeAdIconView,
						clickableViews);

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});

		// Request an ad
		bannerAd.loadAd();


 	}




	/**
	 * Asks for a file name, prefilled with the status label, a dash and the current time as
	 * day-month-year hours:minutes:seconds. The save_ buttons set the label just before this runs,
	 * so the suggested name follows the chosen voice.
	 */
	private void showSaveDialog() {
		final Dialog dialog = new Dialog(ChangeVoiceActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_save_file);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		TextView title = (TextView) dialog.findViewById(R.id.textView5);
		TextView saveText = (TextView) dialog.findViewById(R.id.textView1);
		TextView cancelText = (TextView) dialog.findViewById(R.id.TextView01);
		final EditText edittext = (EditText) dialog.findViewById(R.id.editText1);

		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"arial_round_style.otf");
		Typeface custom_font2 = Typeface.createFromAsset(getAssets(),
				"arial_round_style2.otf");

		title.setTypeface(custom_font);
		saveText.setTypeface(custom_font2);
		cancelText.setTypeface(custom_font2);

		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		String currentDateTime = sdf1.format(cal.getTime());
		edittext.setText(statusText.getText().toString() + "-"
				+ currentDateTime);
		// Puts the cursor after the prefilled name, so typing extends it.
		if (edittext.getText().length() > 0) {
			edittext.setSelection(edittext.getText().length());
		}

		saveText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The interstitial is shown at most once, and only if it has already loaded;
				// saving goes ahead either way.
				if (!adShown) {
					if (adHelper != null && adHelper.isLoaded()) {
						adHelper.show();

						adShown = true;
					}
				}

				try {
					fileName = edittext.getText().toString();
					// An empty name saves nothing and only shows a toast; the dialog closes on
					// both paths.
					if (fileName.length() > 0) {
						saveVoiceFile();
					} else {
						showToast("Sorry, File could not save, because you have not enter file name properly.");
					}

					dialog.dismiss();
				} catch (NumberFormatException e) {
					Toast.makeText(getApplicationContext(),
							"Error :" + e.getMessage(), Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		});

		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}


	/**
	 * Shares the working clip AudioRecorder/myvoice.mp3, not a saved copy, as audio, with the
	 * app's store page address as text. From Android 6.0 on, the file goes out as a content Uri
	 * from the FileProvider at <package>.provider, which must be declared for that authority;
	 * older versions use a plain file Uri.
	 */
	private void shareFile() {
		String path = new File(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder/myvoice.mp3").getAbsolutePath();//it will point to your file
		Intent share = new Intent(Intent.ACTION_SEND);


		share.setType("audio/*"); //to share other file types just replace type here


		// show the app's store link as a message while sharing
		String extra_text="https://play.google.com/store/apps/details?id="+getPackageName();
		share.putExtra(Intent.EXTRA_TEXT, extra_text);

		File filetoshare = new File(path);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			shareUri = FileProvider.getUriForFile(ChangeVoiceActivity.this, getPackageName() + ".provider", filetoshare);
		} else {
			shareUri = Uri.fromFile(filetoshare);
		}
		share.putExtra(Intent.EXTRA_STREAM, shareUri);

		startActivity(Intent.createChooser(share, "Share Audio using"));

	}

	/**
	 * Shows a blocking progress dialog for up to 5 seconds while a full-screen ad loads. If the ad
	 * loads first, onAdLoaded closes the dialog and shows the ad. If the timeout fires first, the
	 * dialog closes and the field is nulled, so a late onAdLoaded finds null and shows nothing.
	 */
	private void loadInterstitialAd() {
		loadingDialog = new ProgressDialog(ChangeVoiceActivity.this, R.style.FbAdDialogStyle);
		loadingDialog.setMessage("Loading Ads..");
		loadingDialog.show();

		// Use the Handler to schedule a task to be executed after a certain delay
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// This code will be executed after 5000 milliseconds (5 seconds)
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
					interstitialAd = null;
				}
			}
		}, 5000);

		// The user cannot dismiss the dialog; only the timeout, an error or a loaded ad closes it.
		loadingDialog.setCancelable(false);
		interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));


		final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {


			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				interstitialAd = null;

			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
				interstitialAd = null;
				loadingDialog.dismiss();
			}

			@Override
			public void onAdLoaded(Ad ad) {
				if (interstitialAd != null && interstitialAd.isAdLoaded()) {
					loadingDialog.dismiss();

					interstitialAd.show();
				}
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		};
		interstitialAd.setAdListener(interstitialAdListener);
		interstitialAd.loadAd();

	}

	public void Share_Voice(View v) {
		shareFile();


	}

	/**
	 * Records the name with the current sampleRate as text and passes the same pair to the shared
	 * holder. It then opens StorePhoneData with Id "storedata". saveVoiceFile calls it only after
	 * the copy succeeds.
	 */
	public void saveVoiceAndOpenList() {
		voiceSaver.addFile(fileName, "" + sampleRate);
		voiceStore.notifyEvent(fileName, sampleRate);
		Intent details = new Intent(getBaseContext(), StorePhoneData.class);
		Bundle dataBundle = new Bundle();
		dataBundle.putString("Id", "storedata");
		details.putExtras(dataBundle);
		startActivity(details);
	}

	/**
	 * Plays the clip as raw 16-bit mono PCM at the given rate. A higher rate plays it faster and
	 * higher: at 18500 Hz one second of output uses 18500 samples, or 37000 bytes, while at 7500 Hz
	 * the same bytes last about 2.5 times longer.
	 */
	public void playVoice(final int rate) throws IOException {
		// Any playing effect or earlier track is silenced first, so only one source plays at a
		// time.
		if (soundPool != null) {
			soundPool.pause(streamId);
		}
		if (audioTrack != null) {
			audioTrack.stop();
			audioTrack.release();
		}

		sampleRate = rate;
		// The clip is read from disk only on the first call; later calls replay the bytes already
		// held in audioData.
		if (fileLoaded == 0) {
			fileLoaded = fileLoaded + 1;
			bufferSize = AudioTrack.getMinBufferSize(8000,
					AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);

			File file = new File(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder/myvoice.mp3");
			DataInputStream dis = null;

			try {
				dis = new DataInputStream(new BufferedInputStream(
						new FileInputStream(file), 8 * 1000));
			} catch (FileNotFoundException e) {
				showToast("fILE NOT FOUND:" + e.getMessage());
				// Read again on the next play, once the recording exists.
				fileLoaded = 0;
				return;
			}

			// The array is sized from the file length and filled one byte at a time from index 0;
			// an empty file gives a zero-length array and nothing to play.
			audioData = new byte[(int) file.length()];
			int i = 0;

			while (dis.available() > 0) {
				try {
					audioData[i] = dis.readByte();
					i++;

				} catch (IOException e) {
					// A failed read is toasted, and the loop tries again while bytes remain.
					showToast("I/O Exception:" + e.getMessage());

				}
			}

			try {
				dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// A new track is made on every call. The old one is stopped and released above, so this
		// field always points to the latest track.
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, rate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
				bufferSize, AudioTrack.MODE_STREAM);
		// The track starts before any bytes arrive; in stream mode it plays the data as
		// playAudioData writes it.
		audioTrack.play();
		playAudioData(audioData);
	}

	/**
	 * Resets all eight icons to play and all labels to white, then marks one voice, from type1
	 * (baby) to type8 (high pitch), with the stop icon and the highlight color. An unknown type
	 * leaves every voice unmarked.
	 */
	public void highlightVoiceType(String voiceType) {

		highPitchIcon.setImageResource(R.drawable.play_button);
		tenYearsIcon.setImageResource(R.drawable.play_button);
		sixteenYearsIcon.setImageResource(R.drawable.play_button);
		twentyFiveYearsIcon.setImageResource(R.drawable.play_button);
		thirtyFiveYearsIcon.setImageResource(R.drawable.play_button);
		prankIcon.setImageResource(R.drawable.play_button);
		lowPitchIcon.setImageResource(R.drawable.play_button);
		babyIcon.setImageResource(R.drawable.play_button);

		babyLabel.setTextColor(Color.WHITE);
		tenYearsLabel.setTextColor(Color.WHITE);
		sixteenYearsLabel.setTextColor(Color.WHITE);
		twentyFiveYearsLabel.setTextColor(Color.WHITE);
		thirtyFiveYearsLabel.setTextColor(Color.WHITE);
		prankLabel.setTextColor(Color.WHITE);
		lowPitchLabel.setTextColor(Color.WHITE);
		highPitchLabel.setTextColor(Color.WHITE);

		switch (voiceType) {
			case "type1":
				babyIcon.setImageResource(R.drawable.stop_button);
				babyLabel.setTextColor(Color.parseColor("#e400f4"));
				break;

			case "type2":
				tenYearsIcon.setImageResource(R.drawable.stop_button);
				tenYearsLabel.setTextColor(Color.parseColor("#e400f4"));
				break;

			case "type3":
				sixteenYearsIcon.setImageResource(R.drawable.stop_button);
				sixteenYearsLabel.setTextColor(Color.parseColor("#e400f4"));
				break;

			case "type4":
				twentyFiveYearsIcon.setImageResource(R.drawable.stop_button);
				twentyFiveYearsLabel.setTextColor(Color.parseColor("#e400f4"));
				break;

			case "type5":
				thirtyFiveYearsIcon.setImageResource(R.drawable.stop_button);
				thirtyFiveYearsLabel.setTextColor(Color.parseColor("#e400f4"));
				break;

			case "type6":
				prankIcon.setImageResource(R.drawable.stop_button);
				prankLabel.setTextColor(Color.parseColor("#e400f4"));
				break;

			case "type7":
				lowPitchIcon.setImageResource(R.drawable.stop_button);
				lowPitchLabel.setTextColor(Color.parseColor("#e400f4"));
				break;

			case "type8":
				highPitchIcon.setImageResource(R.drawable.stop_button);
				highPitchLabel.setTextColor(Color.parseColor("#e400f4"));
				break;
		}

	}

	/**
	 * Writes the whole clip on a background task, because a stream-mode write blocks until the
	 * data is queued. The track is captured first, so a later playVoice that replaces the field
	 * does not redirect this write.
	 */
	public void playAudioData(final byte[] data) {
		final AudioTrack track = audioTrack;
		AsyncTask<Void, Void, String> playTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				track.write(data, 0, data.length);
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
			}
		};

		playTask.execute();

	}

	/**
	 * Copies the working clip to AudioRecorder2/<name>.mp3. A failed copy is logged and toasted,
	 * and no record is added. savedFileMode makes later effects play the saved copy.
	 */
	public void saveVoiceFile() {
		savedFileMode = true;
		try {
			File sourceFile = new File(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder/myvoice.mp3");
			File destFile = new File(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder2/" + fileName + ".mp3");
			FileCopier.copyFile(sourceFile, destFile);
		} catch (IOException e) {
			e.printStackTrace();
			showToast("Please Try Again.");
			return;
		}
		saveVoiceAndOpenList();
	}

	/**
	 * Plays the clip through SoundPool at a changed speed: 0.5 for "low", which halves speed and
	 * pitch, and 1.2 for any other type. The track is stopped here but not released, so a later
	 * playVoice still releases it.
	 */
	public void playSoundEffect(String soundType) {

		if (audioTrack != null) {
			audioTrack.stop();
		}

		// A new pool with one stream is made on every call, after the old one is released, and
		// the field then points to the newest one. A sample plays once it has loaded.
		if (soundPool != null) {
			soundPool.release();
		}
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// SoundPool accepts rates from 0.5 to 2.0, so 0.5 is the slowest it allows.
		final float speed = soundType.equalsIgnoreCase("low") ? 0.5f : 1.2f;
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				// Status 0 means the sample loaded; only then does it play, once, with no loop and
				// at full volume on both channels.
				if (status == 0) {
					streamId = pool.play(sampleId, 1, 1, 0, 0, speed);
				}
			}
		});
		int soundId = 0;
		// After a save, the effect uses the saved copy, so fileName must still hold that name.
		if (savedFileMode) {
			soundId = soundPool.load(
					Environment.getExternalStorageDirectory().getPath()
							+ "/AudioRecorder2/" + fileName + ".mp3", 0);

		} else {
			soundId = soundPool.load(
					Environment.getExternalStorageDirectory().getPath()
							+ "/AudioRecorder/myvoice.mp3", 0);
		}

		// A sound id of 0 means the load could not be queued; sampleRate then keeps its old value
		// and the user is asked to retry. Otherwise it becomes 10 for low and 20 for high, the
		// same values the matching save buttons store.
		if (soundType.equalsIgnoreCase("low")) {

			if (soundId != 0) {
				sampleRate = 10;
			} else {
				showToast("Please Try Again.");
			}

		} else {
			if (soundId != 0) {
				sampleRate = 20;
			} else {
				showToast("Please Try Again.");
			}
		}


	}

	public void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Stops playback and closes the activity; exceptions from the stops are ignored, so finish
	 * always runs.
	 */
	public void go_back(View v) {
		try {
			if (audioTrack != null) {
				audioTrack.stop();
			}
			if (streamId != 0) {
				soundPool.stop(streamId);
			}

		} catch (Exception e) {
		}
		finish();
	}

	/**
	 * Stops playback, then opens StorePhoneData with Id "savedvoicelist" and closes this screen.
	 * All the stops share one try, so the first one that throws skips the rest, and the error is
	 * ignored.
	 */
	@Override
	public void onBackPressed() {

		try {
			if (fileLoaded > 0) {
				audioTrack.stop();
				if (streamId != 0) {
					soundPool.stop(streamId);
				}
			}
			if (audioTrack != null) {
				audioTrack.stop();
			}

			if (soundPool != null) {
				soundPool.stop(streamId);
			}

		} catch (Exception e) {
		}

		Intent details = new Intent(getBaseContext(), StorePhoneData.class);
		Bundle dataBundle = new Bundle();
		dataBundle.putString("Id", "savedvoicelist");
		details.putExtras(dataBundle);
		startActivity(details);
		finish();
		return;
	}

	/**
	 * Starts both ad loads, then binds the labels and icons used by the play and save handlers.
	 * The status label is hidden but still holds the chosen voice name, which becomes the default
	 * file name.
	 */
	@Override
	@SuppressLint("WrongConstant")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_voice_new_screen);
		loadInterstitialAd();
		NativeAdLayout ll_ad_banner = findViewById(R.id.native_banner_ad_container);
		loadNativeBannerAd(this, ll_ad_banner);

		TextView title = (TextView) findViewById(R.id.textView1);
		statusText = (TextView) findViewById(R.id.textView2);
		statusText.setText("No Voice Type selected");
		statusText.setVisibility(View.GONE);

		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"arial_round_style.otf");
		Typeface custom_font2 = Typeface.createFromAsset(getAssets(),
				"arial_round_style2.otf");
		title.setTypeface(custom_font);


		babyLabel = (TextView) findViewById(R.id.textView3);
		tenYearsLabel = (TextView) findViewById(R.id.TextView01);
		sixteenYearsLabel = (TextView) findViewById(R.id.TextView02);
		twentyFiveYearsLabel = (TextView) findViewById(R.id.TextView03);
		thirtyFiveYearsLabel = (TextView) findViewById(R.id.TextView04);
		prankLabel = (TextView) findViewById(R.id.TextView05);
		lowPitchLabel = (TextView) findViewById(R.id.TextView06);
		highPitchLabel = (TextView) findViewById(R.id.TextView08);

		// Only the first three voice labels get the second font.
		babyLabel.setTypeface(custom_font2);
		tenYearsLabel.setTypeface(custom_font2);
		sixteenYearsLabel.setTypeface(custom_font2);

		babyIcon = (ImageView) findViewById(R.id.ImageView03);
		tenYearsIcon = (ImageView) findViewById(R.id.ImageView06);
		sixteenYearsIcon = (ImageView) findViewById(R.id.ImageView09);
		twentyFiveYearsIcon = (ImageView) findViewById(R.id.ImageView12);
		thirtyFiveYearsIcon = (ImageView) findViewById(R.id.ImageView13);
		prankIcon = (ImageView) findViewById(R.id.ImageView16);
		lowPitchIcon = (ImageView) findViewById(R.id.ImageView19);
		highPitchIcon = (ImageView) findViewById(R.id.ImageView25);


	}

	/**
	 * Frees the full-screen ad if it is still held; the field is already null after a dismissal,
	 * an error or the timeout.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (interstitialAd != null) {
			interstitialAd.destroy();
			interstitialAd = null;
		}
	}

	/**
	 * Plays at 15800 Hz, so one second of output uses 15800 samples, or 31600 bytes. The label and
	 * highlight update even when the clip could not be read.
	 */
	public void play_10_year(View v) {
		try {
			playVoice(tenYearsRate);
		} catch (IOException e) {
			e.printStackTrace();
		}
		statusText.setText("10 Years Girl Voice");
		highlightVoiceType("type2");

	}

	/**
	 * At 14499 Hz the clip plays slower and lower than the 10-year voice.
	 */
	public void play_16_year(View v) {
		try {
			playVoice(sixteenYearsRate);
		} catch (IOException e) {
			e.printStackTrace();
		}
		statusText.setText("16 Years Girl Voice");
		highlightVoiceType("type3");
	}

	/**
	 * At 13999 Hz the clip plays a little slower again than the 16-year voice.
	 */
	public void play_25_year(View v) {
		try {
			playVoice(twentyFiveYearsRate);
		} catch (IOException e) {
			e.printStackTrace();
		}
		statusText.setText("25 Years Girl Voice");
		highlightVoiceType("type4");
	}

	/**
	 * At 13155 Hz this is the slowest of the age voices; only the prank rate is lower.
	 */
	public void play_35_year(View v) {
		try {
			playVoice(thirtyFiveYearsRate);
		} catch (IOException e) {
			e.printStackTrace();
		}
		statusText.setText("35 Years Girl Voice");
		highlightVoiceType("type5");
	}

	/**
	 * 18500 Hz is the highest preset, so this voice plays fastest.
	 */
	public void play_baby(View v) {
		try {
			playVoice(babyRate);
		} catch (IOException e) {
			e.printStackTrace();
		}
		statusText.setText("Baby Voice");
		highlightVoiceType("type1");
	}

	/**
	 * Uses the SoundPool effect at 1.2 speed instead of a track rate.
	 */
	public void play_high_pitch(View v) {
		playSoundEffect("high");
		statusText.setText("High-Pitch Girl Voice");
		highlightVoiceType("type8");
	}

	public void play_low_pitch(View v) {
		playSoundEffect("low");

		statusText.setText("Low-Pitch Girl Voice");
		highlightVoiceType("type7");
	}

	/**
	 * At 7500 Hz the clip takes about twice as long as at the 15800 Hz voice.
	 */
	public void play_prank(View v) {
		try {
			playVoice(prankRate);
		} catch (IOException e) {
			e.printStackTrace();
		}
		statusText.setText("Prank Voice");
		highlightVoiceType("type6");
	}

	/**
	 * Sets the rate stored with the name and the label that seeds it; the trailing space carries
	 * into the default name before the dash.
	 */
	public void save_10_year(View v) {
		sampleRate = tenYearsRate;
		statusText.setText("10 Years Girl Voice ");
		showSaveDialog();
	}

	/**
	 * The label here differs from the one shown while playing this rate, and it is the one that
	 * starts the suggested file name.
	 */
	public void save_16_year(View v) {
		sampleRate = sixteenYearsRate;
		statusText.setText("18 Years Girl Voice");
		showSaveDialog();
	}

	public void save_25_year(View v) {
		sampleRate = twentyFiveYearsRate;
		statusText.setText("Beautiful Girl Voice");
		showSaveDialog();
	}

	public void save_35_year(View v) {
		sampleRate = thirtyFiveYearsRate;
		statusText.setText("Lady Voice");
		showSaveDialog();
	}

	public void save_baby(View v) {
		sampleRate = babyRate;
		statusText.setText("Little Baby Girl");
		showSaveDialog();
	}

	/**
	 * Stores 20, the value the high-pitch effect also sets, rather than a sample rate.
	 */
	public void save_high_pitch(View v) {
		sampleRate = 20;
		statusText.setText("Robot Girl Voice");
		showSaveDialog();
	}

	/**
	 * Stores 10 to match the low-pitch effect.
	 */
	public void save_low_pitch(View v) {
		sampleRate = 10;
		statusText.setText("Old Lady Voice");
		showSaveDialog();
	}

	/**
	 * The order of these two steps does not matter, since neither value is read until save is
	 * pressed in the dialog.
	 */
	public void save_prank(View v) {

		statusText.setText("Alien Prank Voice");
		sampleRate = prankRate;
		showSaveDialog();
	}
}
