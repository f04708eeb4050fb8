/*
 * Plays back a voice recording from external storage with one of eight voice effects, and can save
 * a copy under a name the user types. Five of the effects stream the raw bytes of
 * AudioRecorder/myvoice.mp3 through an AudioTrack at a chosen sample rate (playVoice and
 * writeAudioAsync). The high and low pitch effects load the file into a SoundPool and play it at
 * 1.2 or 0.5 speed (playSoundEffect). Each play_ handler starts playback, then sets the hidden
 * label and highlights one row through highlightVoiceType. Each save_ handler sets sampleRate and
 * the label, then opens showSaveDialog, whose confirm button runs saveRecording and then
 * openStoredData. Interstitial and native banner ads are requested in onCreate, and back
 * navigation stops both audio sources before leaving.
 */
package media.tool.callvoicechanger.developer;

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

import fileutil.FileCopier;

public class Change_To_MaleVoice_Activity extends Activity {

    /**
     * Set once the second interstitial has been shown from the save dialog, so that ad shows at
     * most once for this activity instance.
     */
    boolean adShown = false;
    /**
     * Cleared on load error, on dismissal and on the five-second timeout, so onDestroy destroys it
     * only while it is still held.
     */
    private InterstitialAd interstitialAd;
    /**
     * Receives the saved name and rate in openStoredData, right after recordingIndex stores the
     * same pair.
     */
    SingletonHolder recordingCatalog = SingletonHolder.getInstance();
    /**
     * Built in a field initializer, so it is created when the activity object is constructed,
     * before onCreate runs.
     */
    CallSettingsDatabase recordingIndex = new CallSettingsDatabase(this);
    com.google.android.gms.ads.InterstitialAd adHelper= new com.google.android.gms.ads.InterstitialAd(this);

    /**
     * False until the first successful call into saveRecording. After that, playSoundEffect loads
     * the saved copy instead of myvoice.mp3.
     */
    private boolean savedToFile;
    /**
     * Text typed in the save dialog. It is the base name of the copied file and the key passed to
     * the database and the catalog.
     */
    protected String savedFileName;

    /**
     * The last chosen effect. For the streamed voices it is a rate in Hz; for the pitch effects it
     * is 10 (low) or 20 (high). openStoredData stores whichever value is current.
     */
    int sampleRate = 11025;

    /**
     * Output sample rates in Hz for the streamed voices. The same bytes played at tenYearRate
     * 15800 take about 14499/15800, or roughly 0.92, of the time they take at sixteenYearRate
     * 14499, and sound higher.
     */
    int babySampleRate = 18500;
    int prankSampleRate = 8500;
    int sixteenYearRate = 14499;
    int tenYearRate = 15800;
    int thirtyFiveYearRate = 13155;
    int twentyFiveYearRate = 13999;

    TextView voiceTypeText;
    /**
     * Eight rows, each a play icon and a label. highlightVoiceType maps each type to one row.
     */
    ImageView playIcon1,playIcon2,playIcon3,playIcon4,playIcon5,playIcon6,playIcon7,playIcon8;
    TextView voiceLabel1,voiceLabel2,voiceLabel3,voiceLabel4,voiceLabel5,voiceLabel6,voiceLabel7,voiceLabel8;

    /**
     * Computed once, on the first read, for 8000 Hz mono 16-bit. Every later track reuses it
     * whatever its rate.
     */
    private int minBufferSize;
    private AudioTrack audioTrack;
    /**
     * The whole recording in memory, sized to the file length. It is read on the first playVoice
     * and reused after that.
     */
    byte[] audioData;
    /**
     * 0 means the recording has not been read. playVoice sets it to 1 before reading and back to 0
     * if the file is missing.
     */
    int loadCount = 0;
    /**
     * Stream id returned by SoundPool.play. It stays 0 until an effect starts, and go_back uses 0
     * to mean there is nothing to stop.
     */
    private int currentStreamId = 0;

    private SoundPool soundPool;
    private ProgressDialog adProgressDialog;

    /**
     * Kept in a field by shareAudioFile. It holds either a content URI or a file URI, depending on
     * the API level.
     */
    Uri shareUri;

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // Ad loading starts before the views are bound. The progress dialog it shows covers the
        // screen for up to five seconds.
        setContentView(R.layout.change_to_male_voice_activity);
        loadInterstitialAd(); // load ad for interstitial ads(full screen ads)
        // load the native banner ad into its container
        loadNativeAd(this,(NativeAdLayout) findViewById(R.id.native_banner_ad_container));
        TextView titleLabel = (TextView)findViewById(R.id.textView1);
        voiceTypeText = (TextView)findViewById(R.id.textView2);
        // Hidden label used only as storage for the current voice name. showSaveDialog reads it as
        // the prefix of the default file name.
        voiceTypeText.setText("No Voice Type selected");
        voiceTypeText.setVisibility(View.GONE);
        Typeface titleFont = Typeface.createFromAsset(getAssets(), "arial_round_style.otf");
        Typeface voiceNameFont = Typeface.createFromAsset(getAssets(), "arial_round_style2.otf");
        titleLabel.setTypeface(titleFont);
        voiceLabel1 = (TextView)findViewById(R.id.textView3);
        voiceLabel2 = (TextView)findViewById(R.id.TextView01);
        voiceLabel3 = (TextView)findViewById(R.id.TextView02);
        voiceLabel4 = (TextView)findViewById(R.id.TextView03);
        voiceLabel5 = (TextView)findViewById(R.id.TextView04);
        voiceLabel6 = (TextView)findViewById(R.id.TextView05);
        voiceLabel7 = (TextView)findViewById(R.id.TextView06);
        voiceLabel8 = (TextView)findViewById(R.id.TextView08);
        // Only the first three voice labels get the second font. The other five keep the font from
        // the layout.
        voiceLabel1.setTypeface(voiceNameFont);
        voiceLabel2.setTypeface(voiceNameFont);
        voiceLabel3.setTypeface(voiceNameFont);
        // These icons swap between play and stop images in highlightVoiceType, which resets all
        // eight before setting one.
        playIcon1 = (ImageView)findViewById(R.id.ImageView03);
        playIcon2 = (ImageView)findViewById(R.id.ImageView06);
        playIcon3= (ImageView)findViewById(R.id.ImageView09);
        playIcon4 = (ImageView)findViewById(R.id.ImageView12);
        playIcon5 = (ImageView)findViewById(R.id.ImageView13);
        playIcon6= (ImageView)findViewById(R.id.ImageView16);
        playIcon7 = (ImageView)findViewById(R.id.ImageView19);
        playIcon8 = (ImageView)findViewById(R.id.ImageView25);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Runs only if no callback or timeout has already dropped the ad reference.
        if (this.interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }



    private void loadInterstitialAd() {  // load the Facebook interstitial ad
        // The dialog is made non-cancelable, so it stays until the ad shows, an error arrives or
        // the timer fires.
        adProgressDialog=new ProgressDialog(this, R.style.FbAdDialogStyle);
        adProgressDialog.setMessage("Loading Ads..");
        adProgressDialog.show();  // show a loading dialog while the ad loads
        Handler handler=new Handler();
        // give up on the ad after five seconds
        handler.postDelayed(new Runnable() {
            public void run() {
                // A dialog still showing at five seconds means no ad arrived in time. Dropping the
                // reference makes a late onAdLoaded find null and skip showing it.
                if (adProgressDialog.isShowing()) {
                    adProgressDialog.dismiss();
                    interstitialAd = null;
                }
            }
        }, 5000);
        this.adProgressDialog.setCancelable(false);
        // The placement id comes from the fb_interstitial string resource.
        this.interstitialAd = new com.facebook.ads.InterstitialAd(this,getString(R.string.fb_interstitial));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onError(Ad ad, AdError adError) {
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                interstitialAd = null;
                adProgressDialog.dismiss();
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onAdLoaded(Ad ad) {
                // Both checks are needed. After the timeout the field is null, so an ad that loads
                // late is never shown full screen.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    adProgressDialog.dismiss();
                    interstitialAd.show();
                }
            }

            public void onInterstitialDismissed(Ad ad) {
                // Dropped after display, so onDestroy has nothing left to destroy.
                interstitialAd = null;
            }
            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        this.interstitialAd.loadAd();
    }


    private void loadNativeAd(final Context context, final NativeAdLayout adContainer) {
        // A one-element array lets the anonymous listener assign the inflated view, because a
        // captured local must be effectively final.
        final LinearLayout[] binding = new LinearLayout[1];
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
        nativeBannerAd.setAdListener(new NativeAdListener() {


            @Override
            public void onError(Ad ad, AdError adError) {


                Log.e("diversity","onError: "+adError.getErrorMessage());

                // On failure the card that holds the banner is hidden, so no empty frame is left
                // on screen.
                CardView cd= findViewById(R.id.cv_native_ad);
                cd.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e("divrsity","onAdLoaded: "+ad);
                CardView cd = findViewById(R.id.cv_native_ad);
                // The card is made visible before the identity check below, so it shows even if
                // the callback is for another ad.
                cd.setVisibility(View.VISIBLE);

                // Only the ad requested here is rendered. Callbacks for any other ad object return
                // after the card is shown.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Unregister last ad
                nativeBannerAd.unregisterView();

                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflate the Ad view.
                binding[0] = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads,adContainer,false);
                // The container is emptied first, so a repeated load replaces the banner instead
                // of stacking a second one.
                adContainer.removeAllViews();
                adContainer.addView(binding[0]);

                // Add the AdOptionsView
                RelativeLayout adChoicesContainer = binding[0].findViewById(R.id.ad_choices_container);
                // The options view is put at index 0 of a freshly emptied container, so only one
                // is ever present.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, adContainer);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle =  binding[0].findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext =  binding[0].findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel =  binding[0].findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = binding[0].findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = (Button) binding[0].findViewById(R.id.native_ad_call_to_action);
                // Set the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space in the layout when there is
                // no call to action.
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button are registered as clickable; the
                // icon is passed separately.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Register the Title and CTA button to listen for clicks.
                nativeBannerAd.registerViewForInteraction(
                        binding[0],
                        nativeAdIconView,
                        clickableViews);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        // Request an ad
        nativeBannerAd.loadAd();
    }



    private void showSaveDialog() { // File save dialog box with required contents
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_file);
        dialog.setCancelable(true);
        // A transparent window background lets the shape drawn by the dialog layout show at its
        // edges.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        TextView titleLabel = (TextView)dialog.findViewById(R.id.textView5);
        TextView confirmLabel = (TextView)dialog.findViewById(R.id.textView1);
        TextView exitLabel = (TextView)dialog.findViewById(R.id.TextView01);
        final EditText fileName = (EditText)dialog.findViewById(R.id.editText1);
        Typeface headerFont = Typeface.createFromAsset(getAssets(), "arial_round_style.otf");
        Typeface othersFont = Typeface.createFromAsset(getAssets(), "arial_round_style2.otf");
        titleLabel.setTypeface(headerFont);
        confirmLabel.setTypeface(othersFont);
        exitLabel.setTypeface(othersFont);
        // Default name is the current voice label followed directly by the time as day-month-year
        // hours:minutes:seconds. Spaces and colons from that pattern become part of the saved file
        // name.
        fileName.setText(voiceTypeText.getText().toString() + new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
        // Puts the cursor after the default text, so the user can append to it or delete it.
        if (fileName.getText().length() > 0)
            fileName.setSelection(fileName.getText().length());
        confirmLabel.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {

                // The second interstitial is tried on every confirm until it has been shown once,
                // and only if it reports loaded.
                if (!adShown) {
                    if (adHelper != null && adHelper.isLoaded()) {
                        adHelper.show();
                        adShown = true;
                    }
                }


                try {
                    // An empty name saves nothing and only shows a toast. The dialog closes either
                    // way.
                    savedFileName = fileName.getText().toString();
                    if (savedFileName.length() > 0)
                        saveRecording();
                    else
                        showToast("Sorry, File could not save, because you have not enter file name properly.");
                    dialog.dismiss();
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), "Error :" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
        exitLabel.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {

                dialog.dismiss();
            }
        });

        dialog.show();
    }



    private void shareAudioFile()
    {
        // Always shares the working recording myvoice.mp3, never a copy saved under
        // AudioRecorder2.
        String path = new File(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder/myvoice.mp3").getAbsolutePath();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("audio/*");
        // The text extra is the app's store listing address, built from the package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        // From API 23 the file is exposed through a FileProvider with authority packageName +
        // ".provider"; below that a plain file URI is used.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
        } else {
            shareUri = Uri.fromFile(new File(path));
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        startActivity(Intent.createChooser(shareIntent, "Share Audio using"));
    }



    public void Share_Voice(View paramView)
    {
        shareAudioFile();
    }




    public void openStoredData()
    {
        // The rate is stored as a string, so pitch effects are stored as "10" or "20" and streamed
        // voices as their Hz value.
        recordingIndex.addFile(this.savedFileName, this.sampleRate + "");
        recordingCatalog.notifyEvent(this.savedFileName, this.sampleRate);
        Intent localIntent = new Intent(getBaseContext(), StorePhoneData.class);
        Bundle localBundle = new Bundle();
        // The extra Id tells StorePhoneData which screen to open. onBackPressed opens the same
        // activity with savedvoicelist instead.
        localBundle.putString("Id", "storedata");
        localIntent.putExtras(localBundle);
        startActivity(localIntent);
    }



    /**
     * Plays the recording as raw PCM at rate samples per second. The bytes stay the same and
     * only the rate changes, so a higher rate sounds faster and higher pitched. For example,
     * babySampleRate at 18500 runs about 2.2 times faster than prankSampleRate at 8500.
     */
    public void playVoice(int rate)
            throws IOException
    {
        // Any SoundPool effect is paused and the previous track stopped and released, so only one
        // source plays at a time.
        if (soundPool != null) {
            soundPool.pause(currentStreamId);
        }
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
        }
        // Kept in the shared field, where a later openStoredData would read it.
        sampleRate = rate;
        // the recording is read into memory only once
        if (loadCount == 0)
        {
            loadCount = (1 + loadCount);
            // The buffer size is worked out for 8000 Hz, not for the requested rate. The same size
            // is reused for every track.
            this.minBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            File tempFile = new File(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder/myvoice.mp3");
            int i = 0;
            DataInputStream localDataInputStream = null;
            try
            {
                // A read buffer of 8000 bytes sits under the DataInputStream.
                localDataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(tempFile), 8000));
            }
            catch (FileNotFoundException e)
            {
                showToast("fILE NOT FOUND:" + e.getMessage());
                // Read again on the next play, once the recording exists.
                loadCount = 0;
                return;
            }
            // The loop fills the array one byte at a time while available() reports more, with i
            // counting the bytes stored.
            audioData = new byte[(int)tempFile.length()];
            while (localDataInputStream.available() > 0)
            {
                try
                {
                    audioData[i] = localDataInputStream.readByte();
                    i++;
                }
                catch (IOException iox)
                {
                    showToast("I/O Exception:" + iox.getMessage());
                }
            }
            try
            {
                // Closing is attempted once the loop ends. A close failure is only printed, and
                // the data already read is kept.
                localDataInputStream.close();
            }
            catch (IOException localIOException)
            {
                localIOException.printStackTrace();
            }

        }

        // A new track is created for every play, at the requested rate.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        // The track is started before any data is written. In stream mode it plays bytes as they
        // are queued.
        audioTrack.play();
        // The full array is handed off to a background task, because a stream-mode write blocks
        // until all of it has been queued.
        writeAudioAsync(audioData);
    }



    public void highlightVoiceType(String voiceType)
    {
        // Every row is reset to the play image and white text first, so the previous highlight is
        // always cleared.
        this.playIcon1.setImageResource(R.drawable.play_button);
        this.playIcon2.setImageResource(R.drawable.play_button);
        this.playIcon3.setImageResource(R.drawable.play_button);
        this.playIcon4.setImageResource(R.drawable.play_button);
        this.playIcon5.setImageResource(R.drawable.play_button);
        this.playIcon6.setImageResource(R.drawable.play_button);
        this.playIcon7.setImageResource(R.drawable.play_button);
        this.playIcon8.setImageResource(R.drawable.play_button);
        this.voiceLabel1.setTextColor(Color.WHITE);
        this.voiceLabel2.setTextColor(Color.WHITE);
        this.voiceLabel3.setTextColor(Color.WHITE);
        this.voiceLabel4.setTextColor(Color.WHITE);
        this.voiceLabel5.setTextColor(Color.WHITE);
        this.voiceLabel6.setTextColor(Color.WHITE);
        this.voiceLabel7.setTextColor(Color.WHITE);
        this.voiceLabel8.setTextColor(Color.WHITE);
        // An unknown type leaves i at -1, and the second switch's default returns with every row
        // reset.
        int i = -1;
        switch (voiceType)
        {
            case "type1":
                i = 0;
                break;
            case "type2":
                i = 1;
                break;
            case "type3":
                i = 2;
                break;
            case "type4":
                i = 3;
                break;
            case "type5":
                i = 4;
                break;
            case "type6":
                i = 5;
                break;
            case "type7":
                i = 6;
                break;
            case "type8":
                i = 7;
                break;
            default:
                break;
        }
        // The row highlighted for each type is fixed by this switch, in the layout's row order.
        switch (i)
        {
            case 0:
                this.playIcon1.setImageResource(R.drawable.stop_button);
                this.voiceLabel1.setTextColor(Color.parseColor("#e400f4"));
                return;
            case 1:
                this.playIcon2.setImageResource(R.drawable.stop_button);
                this.voiceLabel2.setTextColor(Color.parseColor("#e400f4"));
                return;
            case 2:
                this.playIcon6.setImageResource(R.drawable.stop_button);
                this.voiceLabel6.setTextColor(Color.parseColor("#e400f4"));
                return;
            case 3:
                this.playIcon4.setImageResource(R.drawable.stop_button);
                this.voiceLabel4.setTextColor(Color.parseColor("#e400f4"));
                return;
            case 4:
                this.playIcon5.setImageResource(R.drawable.stop_button);
                this.voiceLabel5.setTextColor(Color.parseColor("#e400f4"));
                return;
            case 5:
                this.playIcon3.setImageResource(R.drawable.stop_button);
                this.voiceLabel3.setTextColor(Color.parseColor("#e400f4"));
                return;
            case 6:
                this.playIcon7.setImageResource(R.drawable.stop_button);
                this.voiceLabel7.setTextColor(Color.parseColor("#e400f4"));
                return;
            case 7:
                this.playIcon8.setImageResource(R.drawable.stop_button);
                this.voiceLabel8.setTextColor(Color.parseColor("#e400f4"));
                return;
            default:
                return;
        }
    }



	public void writeAudioAsync(final byte[] audio){
        // The track is copied into a local first. If a later playVoice replaces the field, this
        // task still writes to the track it was started with.
        final AudioTrack track = audioTrack;

        // execute() queues tasks on AsyncTask's serial executor, so a write for a new play waits
        // until the earlier write task returns.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params)
            {
                // The whole recording is written in one call, and the call returns when all bytes
                // are queued. The result is unused, and onPostExecute does nothing.
                track.write(audio, 0, audio.length);
                return null;
            }

            protected void onPostExecute(String param)
            {
            }
        }.execute();
	}



    /**
     * Sets savedToFile before copying, so later effects load the saved copy in AudioRecorder2. A
     * copy failure is logged and toasted, and no entry is recorded.
     */
    public void saveRecording()
    {
        savedToFile = true;
        File sourceFile = new File(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder/myvoice.mp3");
        // The user's text is used as given, with .mp3 added, as the file name inside
        // AudioRecorder2.
        File destinationFile = new File(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder2/" + savedFileName + ".mp3");
        try {
            FileCopier.copyFile(sourceFile, destinationFile);
        } catch (IOException e) {
            e.printStackTrace();
            showToast("Please Try Again.");
            return;
        }
        // The name and rate are recorded and the list screen opened only after the copy returned
        // without an exception.
        openStoredData();
    }


    public void playSoundEffect(String soundType){
        // The streamed track is stopped so an effect never overlaps a voice played through
        // AudioTrack.
        if (this.audioTrack != null)
            this.audioTrack.stop();
        // A new SoundPool with one stream is created on every call, after the old one is
        // released. A sample plays once it has loaded.
        if (this.soundPool != null)
            this.soundPool.release();
        this.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // SoundPool rate 0.5 plays at half speed, an octave lower; any type other than "low" plays
        // at 1.2 times speed.
        final float speed = soundType.equalsIgnoreCase("low") ? 0.5F : 1.2F;
        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Status 0 means the sample loaded. Only then does it play, once with no loop, at
                // full volume on both channels, with its stream id kept.
                if (status == 0)
                    currentStreamId = pool.play(sampleId, 1.0F, 1.0F, 0, 0, speed);
            }
        });
        int soundId;
        // After a save, effects play the saved copy, named by the most recently saved
        // savedFileName.
        if (savedToFile) {
            soundId = soundPool.load(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder2/"+savedFileName+".mp3", 0);
        } else {
            soundId = soundPool.load(Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder/myvoice.mp3", 0);
        }
        // load returns 0 on failure, so an effect plays only for a nonzero id. Otherwise a toast
        // asks the user to try again.
        if (soundType.equalsIgnoreCase("low")) {
            if (soundId != 0)
            {
                // 10 and 20 are the codes the low and high effects leave in sampleRate, and
                // openStoredData stores them as is.
                this.sampleRate = 10;
                return;
            }
        } else if (soundId != 0) {
            this.sampleRate = 20;
            return;
        }
        showToast("Please Try Again.");

    }




    public void showToast(String msg)
    {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void go_back(View view1) {

        // Both sources are stopped and any exception ignored, so leaving always reaches finish().
        try {
            if (audioTrack != null) {
                audioTrack.stop();
            }
            // currentStreamId is nonzero only after an effect has played, and then the pool that
            // played it still exists.
            if (currentStreamId != 0) {
                soundPool.stop(currentStreamId);
            }
        } catch (Exception e) {

        }
        finish();
    }

    @Override
    public void onBackPressed() {

        try {
            // After the first read, the track is stopped here and again below. The catch swallows
            // any failure, so navigation still happens.
            if (loadCount > 0) {
                audioTrack.stop();
                if (currentStreamId != 0) {
                    soundPool.stop(currentStreamId);
                }
            }
            if (audioTrack != null) {
                audioTrack.stop();
            }
            if (soundPool != null) {
                soundPool.stop(currentStreamId);
            }
        } catch (Exception e) {

        }
        // Back opens StorePhoneData with Id savedvoicelist, then closes this activity.
        Intent localIntent = new Intent(getBaseContext(), StorePhoneData.class);
        Bundle localBundle = new Bundle();
        localBundle.putString("Id", "savedvoicelist");
        localIntent.putExtras(localBundle);
        startActivity(localIntent);
        finish();

    }

    /**
     * An IOException from playVoice is only printed. The label and highlight are updated whether
     * or not playback started.
     */
    public void play_baby(View paramView)
    {
        try
        {
            playVoice(this.babySampleRate);
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
        }
        voiceTypeText.setText("Baby Voice");
        highlightVoiceType("type1");
    }

    public void play_10_year(View paramView)
    {
        try
        {
            playVoice(this.tenYearRate);
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
        }
        voiceTypeText.setText("10 Years Girl Voice");
        highlightVoiceType("type2");
    }

    public void play_16_year(View paramView)
    {
        try
        {
            playVoice(this.sixteenYearRate);
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
        }
        voiceTypeText.setText("16 Years Girl Voice");
        highlightVoiceType("type3");
    }

    public void play_25_year(View paramView)
    {
        try
        {
            playVoice(this.twentyFiveYearRate);
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
        }
        voiceTypeText.setText("25 Years Girl Voice");
        highlightVoiceType("type4");
    }

    public void play_35_year(View paramView)
    {
        try
        {
            playVoice(this.thirtyFiveYearRate);
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
        }
        voiceTypeText.setText("35 Years Girl Voice");
        highlightVoiceType("type5");
    }

    /**
     * The pitch effects go through SoundPool rather than AudioTrack. They cannot throw
     * IOException, so no try block is needed.
     */
    public void play_high_pitch(View paramView)
    {
        // Plays at 1.2 speed and leaves sampleRate at 20 if the sample id is valid.
        playSoundEffect("high");
        voiceTypeText.setText("High-Pitch Girl Voice");
        highlightVoiceType("type8");

    }

    public void play_low_pitch(View paramView)
    {
        // Plays at 0.5 speed and leaves sampleRate at 10 if the sample id is valid.
        playSoundEffect("low");
        voiceTypeText.setText("Low-Pitch Girl Voice");
        highlightVoiceType("type7");

    }

    public void play_prank(View paramView)
    {
        try
        {
            playVoice(this.prankSampleRate);
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
        }
        voiceTypeText.setText("Prank Voice");
        highlightVoiceType("type6");
    }

    /**
     * The rate and label are set before the dialog opens. The default file name and the stored
     * rate both come from this choice, not from what was last played.
     */
    public void save_10_year(View paramView)
    {
        this.sampleRate = this.tenYearRate;
        voiceTypeText.setText("Teenage Boy voice");
        showSaveDialog();
    }

    public void save_16_year(View paramView)
    {
        this.sampleRate = this.sixteenYearRate;
        voiceTypeText.setText("Small Kid Voice");
        showSaveDialog();
    }

    public void save_25_year(View paramView)
    {
        this.sampleRate = this.twentyFiveYearRate;
        voiceTypeText.setText("Teenage Boy Voice");
        showSaveDialog();
    }

    public void save_35_year(View paramView)
    {
        this.sampleRate = this.thirtyFiveYearRate;
        voiceTypeText.setText("Teenage Boy Voice");
        showSaveDialog();
    }

    public void save_baby(View paramView)
    {
        this.sampleRate = this.babySampleRate;
        voiceTypeText.setText("Small Kid Voice");
        showSaveDialog();
    }

    public void save_high_pitch(View paramView)
    {
        // 20 is the same code playSoundEffect sets for the high effect, so the list screen gets
        // the code used at playback.
        this.sampleRate = 20;
        voiceTypeText.setText("Robot Girl Voice");
        showSaveDialog();
    }

    public void save_low_pitch(View paramView)
    {
        // 10 matches the code playSoundEffect sets for the low effect.
        this.sampleRate = 10;
        voiceTypeText.setText("Nervous voice style");
        showSaveDialog();
    }

    public void save_prank(View paramView)
    {
        // Label first, then rate; the order does not matter because the dialog reads both only
        // after this method has set them.
        voiceTypeText.setText("Male voice style");
        this.sampleRate = prankSampleRate;
        showSaveDialog();
    }
}
