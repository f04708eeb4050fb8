/*
 * Records microphone audio to a WAV file and runs the screen around that recording. Tapping the
 * record text starts a session: an AudioRecord at 11025 Hz, mono, 16-bit is created, and a
 * background thread appends raw PCM to a temp file while isRecording is set. Meanwhile the UI
 * thread runs a one-second timer and a blinking dot. Tapping again clears the flag and joins the
 * thread, then copies the temp file behind a WAV header into the saved file and deletes the temp.
 * It then opens a voice-changing screen chosen by the gender stored in CallSettingsDatabase,
 * unless a loaded Google interstitial is shown instead. The screen also loads ads, toggles the
 * stored gender and offers share, rate and navigation actions.
 */
package media.tool.callvoicechanger.developer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The UI thread and the recording thread share audioRecord, bufferSize and isRecording; every
 * other field is touched only from the UI thread.
 */
public class StartRecordingActivity extends Activity {
    ImageView genderSwitchImage;
    Handler timerHandler;
    TextView recordButtonText;
    TextView timerText;
    ImageView dotImage;
    private ProgressDialog progressDialog;
    private InterstitialAd interstitialAd;
    /**
     * Moves a view 200 px to the right along x, with no vertical change; Start_Image_Animation
     * sets its timing and repeat.
     */
    TranslateAnimation imageAnimation = new TranslateAnimation(0.0f, 200.0f, 0.0f, 0.0f);
    /**
     * A single drawable reused across sessions; startDotAnimation adds frames to it and the stop
     * branch of the record click stops it.
     */
    AnimationDrawable dotAnimation = new AnimationDrawable();
    /**
     * Set by startRecording from getMinBufferSize; it sizes both the writer thread's read buffer
     * and the copy buffer in copyWaveFile, so it must be set before either runs.
     */
    private int bufferSize = 0;
    CallSettingsDatabase database = new CallSettingsDatabase(this);
    Bundle adExtras = new Bundle();
    String gender = "female";
    /**
     * hours, minutes and seconds together hold the elapsed recording time that timerRunnable
     * advances and shows.
     */
    long hours = 0L;
    final com.google.android.gms.ads.InterstitialAd googleAd = new com.google.android.gms.ads.InterstitialAd(this);
    /**
     * Written on the UI thread and read in the writer thread's loop; volatile makes the writer see
     * the false set by stopRecording so its loop can end.
     */
    private volatile boolean isRecording = false;
    /**
     * Blocks a second startRecording while one session runs; openVoiceChanger sets it back to
     * true.
     */
    boolean canStartRecording = true;
    long minutes = 0L;
    /**
     * Non-null from startRecording until stopRecording releases it; onDestroy uses this to tell
     * whether a session is still running.
     */
    private AudioRecord audioRecord = null;
    private Thread recordingThread;
    /**
     * The toggle state of the record button, which picks the branch of its click handler;
     * timerRunnable also reads it.
     */
    boolean recordingStarted;
    long seconds;
    private Runnable timerRunnable;

    public StartRecordingActivity() {
        recordingThread = null;
        recordingStarted = false;
        seconds = 0L;
        // Ticks once per second and shows the elapsed time as h:m:s
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Reposts itself before doing anything else, so ticking goes on every second until
                // removeCallbacks is called with this runnable.
                StartRecordingActivity.this.timerHandler.postDelayed(this, 1000L);
                StartRecordingActivity activity = StartRecordingActivity.this;
                activity.seconds += 1L;
                // Carries over at 60, for example 0:59:59 plus one tick gives seconds 60, then 0,
                // minutes 60, then 0, hours 1, shown as 1:0:0; the fields are not zero-padded, so
                // 65 seconds shows as 0:1:5.
                if (activity.seconds >= 60L) {
                    activity.seconds = 0L;
                    activity.minutes += 1L;
                    if (activity.minutes >= 60L) {
                        activity.minutes = 0L;
                        activity.hours += 1L;
                    }
                }
                StartRecordingActivity.this.timerText.setText(StartRecordingActivity.this.hours + ":"
                        + StartRecordingActivity.this.minutes + ":" + StartRecordingActivity.this.seconds);
                // If the button has been set back to idle, the text and dot are cleared and the
                // counters reset, although the runnable has already scheduled its next tick.
                if (!activity.recordingStarted) {
                    activity.timerText.setText("");
                    activity.dotImage.setVisibility(View.GONE);
                    activity.seconds = 0L;
                    activity.minutes = 0L;
                    activity.hours = 0L;
                }
            }
        };
    }

    private void loadNativeBannerAd(final Context context, final NativeAdLayout nativeAdLayout) {
        // A one-element array so the anonymous listener can assign the inflated view from inside
        // its callback.
        final LinearLayout[] adView = new LinearLayout[1];
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                ((CardView) StartRecordingActivity.this.findViewById(R.id.cv_native_ad)).setVisibility(View.VISIBLE);
                // Ignores callbacks for any ad other than the one created here.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Clears any earlier view registration before the ad is bound to the new layout.
                nativeBannerAd.unregisterView();
                LayoutInflater inflater = LayoutInflater.from(context);
                adView[0] = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, nativeAdLayout, false);
                // Replaces any previous content so the container holds only the newly inflated ad
                // view.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView[0]);
                RelativeLayout adChoicesContainer = (RelativeLayout) adView[0].findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                // The AdOptionsView goes in at index 0 of the emptied choices container.
                adChoicesContainer.addView(adOptionsView, 0);
                TextView nativeAdTitle = (TextView) adView[0].findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = (TextView) adView[0].findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = (TextView) adView[0].findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIcon = (AdIconView) adView[0].findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = (Button) adView[0].findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE keeps the button's space when there is no call to action.
                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
                // Only the title and the call-to-action button are registered as clickable; the
                // icon view goes to the SDK separately as the ad's icon.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeBannerAd.registerViewForInteraction(adView[0], nativeAdIcon, clickableViews);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                ((CardView) StartRecordingActivity.this.findViewById(R.id.cv_native_ad)).setVisibility(View.GONE);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }

    // Writes the 44-byte RIFF/WAVE header (PCM, 16 bit)
    private void writeWavHeader(FileOutputStream fileOutputStream, long dataLength, long chunkSize, long sampleRate, int channels, long byteRate) throws IOException {
        // Byte layout: "RIFF", the chunk size, "WAVE", "fmt " of size 16, format 1 (PCM), the
        // channels, the sample rate, the byte rate, block align 2, 16 bits per sample, "data",
        // then the data length. Each 32-bit field is little-endian.
        fileOutputStream.write(new byte[]{82, 73, 70, 70, (byte) (chunkSize & 255), (byte) ((chunkSize >> 8) & 255), (byte) ((chunkSize >> 16) & 255), (byte) ((chunkSize >> 24) & 255), 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0, (byte) channels, 0, (byte) (sampleRate & 255), (byte) ((sampleRate >> 8) & 255), (byte) ((sampleRate >> 16) & 255), (byte) ((sampleRate >> 24) & 255), (byte) (byteRate & 255), (byte) ((byteRate >> 8) & 255), (byte) ((byteRate >> 16) & 255), (byte) ((byteRate >> 24) & 255), 2, 0, 16, 0, 100, 97, 116, 97, (byte) (dataLength & 255), (byte) ((dataLength >> 8) & 255), (byte) ((dataLength >> 16) & 255), (byte) (255 & (dataLength >> 24))}, 0, 44);
    }

    /**
     * Turns the raw PCM temp file into a playable WAV: it writes the header from the raw file's
     * size, then streams the samples after it in bufferSize chunks.
     */
    private void copyWaveFile(String inputPath, String outputPath) {
        // Reuses the size startRecording chose, so the copy moves the data in the same chunk size
        // the recorder read in.
        byte[] buffer = new byte[this.bufferSize];
        try {
            FileInputStream fileInputStream = new FileInputStream(inputPath);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(outputPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // The raw file holds only samples, so its size is the WAV data length.
                long size = fileInputStream.getChannel().size();
                // The RIFF chunk size counts everything after its own 8 bytes: 36 header bytes
                // plus the data; one second of audio, 22050 bytes, gives 22086.
                long chunkSize = size + 36;
                AudioLog.logInfo("File size: " + chunkSize);
                // Describes the capture of startRecording: 11025 Hz, mono, 16-bit, so 22050 bytes/s.
                writeWavHeader(fileOutputStream, size, chunkSize, 11025L, 1, 22050L);
                int read;
                // read returns -1 at end of file; each pass writes only the bytes it got, so a
                // short final chunk is copied exactly.
                while ((read = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, read);
                }
                fileInputStream.close();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void deleteTempFile() {
        // Runs after copyWaveFile has finished, so the raw samples are already in the saved WAV
        // file.
        new File(getTempFilePath()).delete();
    }

    /**
     * Creates the AudioRecorder folder if needed and always returns the same name, so each stopped
     * recording overwrites the previous one.
     */
    private String getRecordFilePath() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "AudioRecorder");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/myvoice.mp3";
    }

    /**
     * Creates the AudioRecorder folder if needed and returns the raw temp path inside it; the
     * writer thread, copyWaveFile and deleteTempFile each call it to get the same path.
     */
    private String getTempFilePath() {
        String path = Environment.getExternalStorageDirectory().getPath();
        File file = new File(path, "AudioRecorder");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(path, "record_temp.raw");
        if (file2.exists()) {
            file2.delete();
        }
        return file.getAbsolutePath() + "/record_temp.raw";
    }

    private void loadInterstitialAd() {
        // A modal progress dialog covers the screen while the Facebook interstitial loads.
        this.progressDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        this.progressDialog.setMessage("Loading Ads..");
        this.progressDialog.show();
        // Give up on the ad after five seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (StartRecordingActivity.this.progressDialog.isShowing()) {
                    StartRecordingActivity.this.progressDialog.dismiss();
                    StartRecordingActivity.this.interstitialAd = null;
                }
            }
        }, 5000L);
        // Not cancelable, so the user can't close the dialog; it goes away only by the timeout, a
        // load or an error.
        this.progressDialog.setCancelable(false);
        this.interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The null test is what lets the five-second timeout and onError cancel a late
                // show.
                if (StartRecordingActivity.this.interstitialAd != null && StartRecordingActivity.this.interstitialAd.isAdLoaded()) {
                    StartRecordingActivity.this.progressDialog.dismiss();
                    StartRecordingActivity.this.interstitialAd.show();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                StartRecordingActivity.this.interstitialAd = null;
                StartRecordingActivity.this.progressDialog.dismiss();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Cleared once the user closes the ad, so onDestroy does not destroy it again.
                StartRecordingActivity.this.interstitialAd = null;
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        this.interstitialAd.loadAd();
    }

    private void startRecording() {
        // The smallest buffer the device accepts for 11025 Hz mono 16-bit; the same size is also
        // used for each read and for the copy.
        this.bufferSize = AudioRecord.getMinBufferSize(11025, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 11025, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, this.bufferSize);
        // If initialization failed, the thread still starts and reads from an uninitialized
        // recorder.
        if (this.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            this.audioRecord.startRecording();
        }
        // Set before the thread starts so the writer's loop is entered on its first check.
        this.isRecording = true;
        this.recordingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread so the blocking reads from the microphone stay off the UI
                // thread.
                StartRecordingActivity.this.writeAudioDataToFile();
            }
        }, "AudioRecorder Thread");
        this.recordingThread.start();
    }

    /**
     * Ends a session and produces the saved WAV; when no recorder exists it still runs the copy
     * and the temp deletion.
     */
    private void stopRecording() {
        AudioRecord record = this.audioRecord;
        if (record != null) {
            // Cleared before stop so the writer loop can end; stop ends its last read, and the
            // thread is joined so it has closed the temp file before release and the copy.
            this.isRecording = false;
            if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                this.audioRecord.stop();
            }
            try {
                this.recordingThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Release is safe only after the join, because the writer thread no longer calls read
            // on this recorder.
            this.audioRecord.release();
            this.audioRecord = null;
            this.recordingThread = null;
        }
        // The copy must come after the join so that the temp file is complete and closed.
        copyWaveFile(getTempFilePath(), getRecordFilePath());
        deleteTempFile();
    }

    /**
     * Body of the recording thread: opens the temp file, then reads PCM in bufferSize chunks and
     * appends them until isRecording turns false.
     */
    private void writeAudioDataToFile() {
        FileOutputStream fileOutputStream;
        byte[] buffer = new byte[this.bufferSize];
        try {
            // Opening the file truncates any earlier content, so each session starts a fresh raw
            // file.
            fileOutputStream = new FileOutputStream(getTempFilePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
        // If the temp file can't be opened, the thread returns at once and nothing is recorded.
        if (fileOutputStream != null) {
            while (this.isRecording) {
                // A negative count is an error code, such as -3 (ERROR_INVALID_OPERATION)
                int read = this.audioRecord.read(buffer, 0, this.bufferSize);
                // Zero-byte reads and error codes are skipped, so only real samples reach the
                // file.
                if (read > 0) {
                    try {
                        // Writes only the bytes this read returned.
                        fileOutputStream.write(buffer, 0, read);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                // Closed only after the loop ends, which is what stopRecording's join waits for.
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Public and taking a View, the form a layout onClick handler needs.
     */
    public void Add_New_Voice(View view) {
        startActivity(new Intent(view.getContext(), SettingActivity.class));
    }

    public void Call_Setting(View view) {
        startActivity(new Intent(view.getContext(), Call_Setting_Activity.class));
    }

    public void Share_App(View view) {
        showShareDialog();
    }

    public void Show_Saved_Record(View view) {
        startActivity(new Intent(getApplicationContext(), SavedVoiceList.class));
    }

    public void Start_Image_Animation(View view) {
        try {
            // One 1.5-second slide, repeated without end and reversed on every other pass, so the
            // view moves 200 px right and then back.
            this.imageAnimation.setDuration(1500L);
            // fillAfter keeps the view where the animation leaves it once it is cancelled.
            this.imageAnimation.setFillAfter(true);
            // REVERSE makes the view slide back and forth.
            this.imageAnimation.setRepeatCount(Animation.INFINITE);
            this.imageAnimation.setRepeatMode(TranslateAnimation.REVERSE);
            view.startAnimation(this.imageAnimation);
        } catch (OutOfMemoryError unused) {
            Log.e("Error bitmatp ", "Chanig image aniamtion");
        } catch (Exception unused2) {
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public boolean isStorageAvailable() {
        // Returns true without checking storage, so startRecordingIfAvailable goes straight to its
        // canStartRecording test.
        return true;
    }

    /**
     * Makes sure the AudioRecorder2 folder exists under external storage; both path strings are
     * the same, so only one folder is created.
     */
    public void createRecordFolders() {
        String folderPath = Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder2/";
        String secondFolderPath = Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder2/";
        File file = new File(folderPath);
        File file2 = new File(secondFolderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file2.exists()) {
            return;
        }
        file2.mkdirs();
    }

    public void showMessage(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public void showShareDialog() {
        // A title-less dialog with a transparent background; each of its three actions launches an
        // intent and then dismisses it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_app);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView shareText = (TextView) dialog.findViewById(R.id.textView1);
        TextView rateText = (TextView) dialog.findViewById(R.id.TextView01);
        TextView moreAppsText = (TextView) dialog.findViewById(R.id.TextView02);
        Typeface font = Typeface.createFromAsset(getAssets(), "arial_round_style2.otf");
        shareText.setTypeface(font);
        moreAppsText.setTypeface(font);
        rateText.setTypeface(font);
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends plain text, the store page link built from this app's package name,
                // through the system share chooser.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                String storeLink = "https://play.google.com/store/apps/details?id=" + StartRecordingActivity.this.getPackageName();
                intent.putExtra("android.intent.extra.SUBJECT", "I have found very interesting Girl Voice Changer App");
                intent.putExtra("android.intent.extra.TEXT", storeLink);
                StartRecordingActivity.this.startActivity(Intent.createChooser(intent, "Share via"));
                dialog.dismiss();
            }
        });
        rateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this app's store page via ACTION_VIEW so that a store app or the browser
                // can take it.
                StartRecordingActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id="
                        + StartRecordingActivity.this.getPackageName())));
                dialog.dismiss();
            }
        });
        moreAppsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartRecordingActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample Apps")));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The canStartRecording guard means a second tap path can't create a second recorder and
     * writer thread while one is running.
     */
    public void startRecordingIfAvailable() {
        if (!isStorageAvailable()) {
            showToast("Sorry,Your's Phone have no memory OR SdCard inserted");
        } else if (this.canStartRecording) {
            // Replaces the label set just before by the click handler with this capitalised form.
            this.recordButtonText.setText("Stop Recording");
            this.canStartRecording = false;
            startRecording();
        }
    }

    public void startDotAnimation() {
        try {
            // Clears the foreground image so the animated background set below shows through.
            this.dotImage.setImageResource(0);
            this.dotImage.setVisibility(View.VISIBLE);
            this.timerText.setVisibility(View.VISIBLE);
            // Each call adds two 600 ms frames, red and then jamon, to the shared drawable, and
            // with oneShot false they alternate until stopped.
            this.dotAnimation.addFrame(getResources().getDrawable(R.drawable.circle_shape_red_color), 600);
            this.dotAnimation.addFrame(getResources().getDrawable(R.drawable.circle_shape_jamon_bg), 600);
            this.dotAnimation.setOneShot(false);
            this.dotImage.setBackgroundDrawable(this.dotAnimation);
            this.dotAnimation.start();
        } catch (OutOfMemoryError unused) {
            Log.e("Error bitmatp ", "Chanig image aniamtion");
        } catch (Exception unused2) {
        }
    }

    /**
     * Re-arms recording, finishes the WAV file, and then opens the screen for the stored gender,
     * so the next screen finds the saved recording in place.
     */
    public void openVoiceChanger() {
        this.canStartRecording = true;
        stopRecording();
        // Prefixing an empty string turns a null from the database into the text null, so
        // equalsIgnoreCase can't throw and the else branch is taken.
        this.gender = "" + this.database.getGender();
        // A stored female opens Change_To_MaleVoice_Activity; any other value, including none,
        // opens ChangeVoiceActivity.
        if (this.gender.equalsIgnoreCase("female")) {
            startActivity(new Intent(this, Change_To_MaleVoice_Activity.class));
        } else {
            startActivity(new Intent(this, ChangeVoiceActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // finish closes only this activity, without the default back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.start_recording_activity);
        // Starts the interstitial load at once, so its progress dialog covers the layout while the
        // views below are set up.
        loadInterstitialAd();
        loadNativeBannerAd(this, (NativeAdLayout) findViewById(R.id.native_banner_ad_container));
        this.genderSwitchImage = (ImageView) findViewById(R.id.imageView1);
        this.dotImage = (ImageView) findViewById(R.id.dotimageview);
        this.dotImage.setImageResource(R.drawable.circle_shape_jamon_bg);
        TextView titleText = (TextView) findViewById(R.id.textView4);
        this.recordButtonText = (TextView) findViewById(R.id.textView2);
        this.timerText = (TextView) findViewById(R.id.textView1);
        Typeface font = Typeface.createFromAsset(getAssets(), "arial_round_style.otf");
        this.timerText.setTypeface(font);
        this.recordButtonText.setTypeface(font);
        titleText.setTypeface(font);
        this.gender = "" + this.database.getGender();
        this.timerText.setText("");
        this.dotImage.setVisibility(View.GONE);
        // Bound to the main looper, so each timer tick runs on the UI thread and may change the
        // text views.
        this.timerHandler = new Handler(getMainLooper());
        this.recordButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartRecordingActivity activity = StartRecordingActivity.this;
                // A tap while recording resets the display, stops both animations and the timer,
                // and then hands off to openVoiceChanger unless the Google interstitial is loaded.
                if (activity.recordingStarted) {
                    StartRecordingActivity.this.timerText.setText("");
                    StartRecordingActivity.this.dotImage.setVisibility(View.GONE);
                    StartRecordingActivity.this.recordButtonText.setText("Start Recording");
                    StartRecordingActivity.this.dotImage.setImageResource(R.drawable.circle_shape_jamon_bg);
                    StartRecordingActivity.this.recordingStarted = false;
                    StartRecordingActivity.this.imageAnimation.cancel();
                    StartRecordingActivity.this.dotAnimation.stop();
                    StartRecordingActivity.this.recordButtonText.setTextColor(Color.parseColor("#e400f4"));
                    com.google.android.gms.ads.InterstitialAd ad = StartRecordingActivity.this.googleAd;
                    // When the Google ad is shown, openVoiceChanger is not called from here.
                    if (ad != null && ad.isLoaded()) {
                        StartRecordingActivity.this.googleAd.show();
                    } else {
                        StartRecordingActivity.this.openVoiceChanger();
                    }
                    // Removing the runnable stops its self-reposting, and the counters are zeroed
                    // for the next session.
                    activity.timerHandler.removeCallbacks(activity.timerRunnable);
                    activity.seconds = 0L;
                    activity.minutes = 0L;
                    activity.hours = 0L;
                    return;
                }
                // A tap while idle shows the blinking dot, marks the session started and starts
                // the recorder.
                activity.recordButtonText.setText("Stop recording");
                StartRecordingActivity.this.startDotAnimation();
                StartRecordingActivity.this.recordingStarted = true;
                StartRecordingActivity.this.recordButtonText.setTextColor(Color.parseColor("#FF3322"));
                StartRecordingActivity.this.startRecordingIfAvailable();
                // A zero delay makes the first tick run as soon as the handler gets to it, so the
                // display moves straight to 0:0:1 instead of waiting a second.
                activity.timerHandler.postDelayed(activity.timerRunnable, 0L);
            }
        });
        createRecordFolders();
        ArrayList<String> filesNames = this.database.getFileNames();
        // Removes a database entry named file0 only when it comes first in the list of names.
        if (filesNames.size() > 0 && filesNames.get(0).equalsIgnoreCase("file0")) {
            this.database.deleteFile("file0");
        }
        this.gender = "" + this.database.getGender();
        if (this.gender.equalsIgnoreCase("female")) {
            this.genderSwitchImage.setImageResource(R.drawable.switch_icon_1);
        } else {
            this.genderSwitchImage.setImageResource(R.drawable.switch_icon_2);
        }
        // Flips the stored gender: the table is cleared before the new value is added, so it holds
        // a single entry, and the switch icon and toast match the new value.
        this.genderSwitchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartRecordingActivity.this.gender = "" + StartRecordingActivity.this.database.getGender();
                String message;
                if (StartRecordingActivity.this.gender.equalsIgnoreCase("female")) {
                    StartRecordingActivity.this.genderSwitchImage.setImageResource(R.drawable.switch_icon_2);
                    StartRecordingActivity.this.database.clearGenderTable();
                    StartRecordingActivity.this.database.addGender("male");
                    message = "You have selected MALE as your Gender";
                } else {
                    StartRecordingActivity.this.genderSwitchImage.setImageResource(R.drawable.switch_icon_1);
                    StartRecordingActivity.this.database.clearGenderTable();
                    StartRecordingActivity.this.database.addGender("female");
                    message = "You have selected FEMALE as your Gender";
                }
                StartRecordingActivity.this.showMessage(message);
            }
        });
        this.adExtras.putString("max_ad_content_rating", "G");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving while recording stops the recorder, its writer thread and the timer.
        if (this.audioRecord != null) {
            // Removes the timer first, so no tick touches the views once the activity is being
            // torn down.
            this.timerHandler.removeCallbacks(this.timerRunnable);
            stopRecording();
        }
        if (this.interstitialAd != null) {
            // Destroys the Facebook interstitial only if it is still held, since load errors, the
            // timeout and dismissal all null the field.
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
