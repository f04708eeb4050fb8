package media.tool.callvoicechanger.developer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
 * Records raw PCM from the microphone to a temp file, then wraps it as a WAV-format file when
 * recording stops and opens a voice changer screen for the stored gender.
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
     * Slides the view 200 px to the right; started by Start_Image_Animation.
     */
    TranslateAnimation imageAnimation = new TranslateAnimation(0.0f, 200.0f, 0.0f, 0.0f);
    AnimationDrawable dotAnimation = new AnimationDrawable();
    /**
     * Set by startRecording from AudioRecord.getMinBufferSize; copyWaveFile and
     * writeAudioDataToFile size their buffers from it, so startRecording must run before either.
     */
    private int bufferSize = 0;
    CallSettingsDatabase database = new CallSettingsDatabase(this);
    Bundle adExtras = new Bundle();
    String gender = "female";
    long hours = 0L;
    final com.google.android.gms.ads.InterstitialAd googleAd = new com.google.android.gms.ads.InterstitialAd(this);
    /**
     * Written on the UI thread and polled by the recording thread; once false, the recording loop
     * ends and the temp file is closed.
     */
    private volatile boolean isRecording = false;
    boolean canStartRecording = true;
    long minutes = 0L;
    private AudioRecord audioRecord = null;
    private Thread recordingThread;
    /**
     * True while the UI is in recording state; the timer and the record button both check it.
     */
    boolean recordingStarted;
    long seconds;
    private Runnable timerRunnable;

    public StartRecordingActivity() {
        Boolean.valueOf(false);
        recordingThread = null;
        recordingStarted = false;
        seconds = 0L;
        // Ticks once per second and shows the elapsed time as h:m:s
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Reposts itself first, so ticks keep coming until the runnable is removed with
                // removeCallbacks.
                StartRecordingActivity.this.timerHandler.postDelayed(this, 1000L);
                StartRecordingActivity activity = StartRecordingActivity.this;
                activity.seconds += 1L;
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
                StartRecordingActivity startRecordingActivity = StartRecordingActivity.this;
                // If recording has stopped, the elapsed time just shown is blanked and the
                // counters reset, although the next tick is already posted.
                if (!startRecordingActivity.recordingStarted) {
                    startRecordingActivity.timerText.setText("");
                    StartRecordingActivity.this.dotImage.setVisibility(8);
                    StartRecordingActivity startRecordingActivity2 = StartRecordingActivity.this;
                    startRecordingActivity2.seconds = 0L;
                    startRecordingActivity2.minutes = 0L;
                    startRecordingActivity2.hours = 0L;
                }
            }
        };
    }

    private void loadNativeBannerAd(final Context context, final NativeAdLayout nativeAdLayout) {
        final LinearLayout[] linearLayoutArr = new LinearLayout[1];
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                ((CardView) StartRecordingActivity.this.findViewById(R.id.cv_native_ad)).setVisibility(0);
                NativeBannerAd nativeBannerAd2 = nativeBannerAd;
                // Ignores callbacks for any ad other than the one this method created.
                if (nativeBannerAd2 == null || nativeBannerAd2 != ad) {
                    return;
                }
                // Detaches views left from an earlier registration before the ad is bound to a new
                // layout.
                nativeBannerAd2.unregisterView();
                LayoutInflater from = LayoutInflater.from(context);
                linearLayoutArr[0] = (LinearLayout) from.inflate(R.layout.fb_banner_native_ads, nativeAdLayout, false);
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(linearLayoutArr[0]);
                RelativeLayout relativeLayout = (RelativeLayout) linearLayoutArr[0].findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
                relativeLayout.removeAllViews();
                relativeLayout.addView(adOptionsView, 0);
                TextView textView = (TextView) linearLayoutArr[0].findViewById(R.id.native_ad_title);
                TextView textView2 = (TextView) linearLayoutArr[0].findViewById(R.id.native_ad_social_context);
                TextView textView3 = (TextView) linearLayoutArr[0].findViewById(R.id.native_ad_sponsored_label);
                AdIconView adIconView = (AdIconView) linearLayoutArr[0].findViewById(R.id.native_icon_view);
                Button button = (Button) linearLayoutArr[0].findViewById(R.id.native_ad_call_to_action);
                button.setText(nativeBannerAd.getAdCallToAction());
                // 0 is VISIBLE and 4 is INVISIBLE, so the button keeps its space when there is no
                // call to action.
                button.setVisibility(nativeBannerAd.hasCallToAction() ? 0 : 4);
                textView.setText(nativeBannerAd.getAdvertiserName());
                textView2.setText(nativeBannerAd.getAdSocialContext());
                textView3.setText(nativeBannerAd.getSponsoredTranslation());
                List<View> arrayList = new ArrayList<>();
                arrayList.add(textView);
                arrayList.add(button);
                // Only the title and the button are registered as clickable; the rest of the
                // layout is not.
                nativeBannerAd.registerViewForInteraction(linearLayoutArr[0], adIconView, arrayList);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                ((CardView) StartRecordingActivity.this.findViewById(R.id.cv_native_ad)).setVisibility(8);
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
    private void writeWavHeader(FileOutputStream fileOutputStream, long j10, long j11, long j12, int i10, long j13) throws IOException {
        // Byte layout: "RIFF", the chunk size from j11, "WAVE", "fmt " of size 16, format 1 (PCM),
        // channels from i10, the sample rate from j12, the byte rate from j13, block align 2, 16
        // bits per sample, "data", then the data length from j10. Each 32-bit field is
        // little-endian.
        fileOutputStream.write(new byte[]{82, 73, 70, 70, (byte) (j11 & 255), (byte) ((j11 >> 8) & 255), (byte) ((j11 >> 16) & 255), (byte) ((j11 >> 24) & 255), 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0, (byte) i10, 0, (byte) (j12 & 255), (byte) ((j12 >> 8) & 255), (byte) ((j12 >> 16) & 255), (byte) ((j12 >> 24) & 255), (byte) (j13 & 255), (byte) ((j13 >> 8) & 255), (byte) ((j13 >> 16) & 255), (byte) ((j13 >> 24) & 255), 2, 0, 16, 0, 100, 97, 116, 97, (byte) (j10 & 255), (byte) ((j10 >> 8) & 255), (byte) ((j10 >> 16) & 255), (byte) (255 & (j10 >> 24))}, 0, 44);
    }

    private void copyWaveFile(String str, String str2) {
        // Zero-length if bufferSize is still 0; read then returns 0 and never -1, so the copy loop
        // would never end.
        byte[] bArr = new byte[this.bufferSize];
        try {
            FileInputStream fileInputStream = new FileInputStream(str);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(str2);
            } catch (FileNotFoundException e12) {
                e12.printStackTrace();
            } catch (IOException e13) {
                e13.printStackTrace();
            }
            try {
                long size = fileInputStream.getChannel().size();
                // The RIFF size is the data length plus the 36 header bytes after the size field;
                // for example, 88200 bytes of PCM gives 88236.
                long j10 = size + 36;
                AudioLog.logInfo("File size: " + j10);
                // Describes the capture of startRecording: 11025 Hz, mono, 16-bit, so 22050 bytes/s.
                writeWavHeader(fileOutputStream, size, j10, 11025L, 1, 22050L);
                int read;
                // Copies the raw PCM unchanged after the header.
                while ((read = fileInputStream.read(bArr)) != -1) {
                    fileOutputStream.write(bArr, 0, read);
                }
                fileInputStream.close();
                fileOutputStream.close();
            } catch (FileNotFoundException e14) {
                e14.printStackTrace();
            } catch (IOException e15) {
                e15.printStackTrace();
            }
        } catch (FileNotFoundException e10) {
            e10.printStackTrace();
        } catch (IOException e11) {
            e11.printStackTrace();
        }
    }

    private void deleteTempFile() {
        new File(getTempFilePath()).delete();
    }

    private String getRecordFilePath() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "AudioRecorder");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The content is WAV, even though the file name ends in .mp3.
        return file.getAbsolutePath() + "/myvoice.mp3";
    }

    private String getTempFilePath() {
        String path = Environment.getExternalStorageDirectory().getPath();
        File file = new File(path, "AudioRecorder");
        if (!file.exists()) {
            file.mkdirs();
        }
        // This check uses the storage root, not the AudioRecorder folder, so it never touches the
        // file whose path is returned.
        File file2 = new File(path, "record_temp.raw");
        if (file2.exists()) {
            file2.delete();
        }
        return file.getAbsolutePath() + "/record_temp.raw";
    }

    private void loadInterstitialAd() {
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
        this.progressDialog.setCancelable(false);
        this.interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The null check stops the ad from showing after the timeout or after an error has
                // cleared it.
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
        // The arguments are 11025 Hz, mono, 16-bit PCM; the minimum buffer size for that
        // configuration sets the size of every read.
        this.bufferSize = AudioRecord.getMinBufferSize(11025, 2, 2);
        // Source 1 is the microphone.
        this.audioRecord = new AudioRecord(1, 11025, 2, 2, this.bufferSize);
        // State 1 is STATE_INITIALIZED; if initialization failed, the thread still starts and
        // reads from an uninitialized recorder.
        if (this.audioRecord.getState() == 1) {
            this.audioRecord.startRecording();
        }
        // Must be set before the thread starts, or the write loop would exit at once.
        this.isRecording = true;
        this.recordingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                StartRecordingActivity.this.writeAudioDataToFile();
            }
        }, "AudioRecorder Thread");
        this.recordingThread.start();
    }

    private void stopRecording() {
        AudioRecord record = this.audioRecord;
        if (record != null) {
            // Cleared before stop so the writer loop can end; stop ends its last read, and the
            // thread is joined so it has closed the temp file before release and the copy.
            this.isRecording = false;
            if (record.getState() == 1) {
                this.audioRecord.stop();
            }
            try {
                this.recordingThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.audioRecord.release();
            this.audioRecord = null;
            this.recordingThread = null;
        }
        // getTempFilePath is called again here; the temp path is deleted afterwards even if the
        // copy failed.
        copyWaveFile(getTempFilePath(), getRecordFilePath());
        deleteTempFile();
    }

    private void writeAudioDataToFile() {
        FileOutputStream fileOutputStream;
        byte[] bArr = new byte[this.bufferSize];
        try {
            fileOutputStream = new FileOutputStream(getTempFilePath());
        } catch (FileNotFoundException e10) {
            e10.printStackTrace();
            fileOutputStream = null;
        }
        if (fileOutputStream != null) {
            while (this.isRecording) {
                // A negative count is an error code, such as -3 (ERROR_INVALID_OPERATION)
                int read = this.audioRecord.read(bArr, 0, this.bufferSize);
                if (read > 0) {
                    try {
                        // Writes only the bytes this read returned.
                        fileOutputStream.write(bArr, 0, read);
                    } catch (IOException e11) {
                        e11.printStackTrace();
                    }
                }
            }
            try {
                fileOutputStream.close();
            } catch (IOException e12) {
                e12.printStackTrace();
            }
        }
    }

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
            this.imageAnimation.setDuration(1500L);
            this.imageAnimation.setFillAfter(true);
            // -1 means repeat forever; REVERSE makes the view slide back and forth.
            this.imageAnimation.setRepeatCount(-1);
            this.imageAnimation.setRepeatMode(TranslateAnimation.REVERSE);
            view.startAnimation(this.imageAnimation);
        } catch (OutOfMemoryError unused) {
            Log.e("Error bitmatp ", "Chanig image aniamtion");
        } catch (Exception unused2) {
        }
    }

    public void showToast(String str) {
        Toast.makeText(this, str, 1).show();
    }

    public boolean isStorageAvailable() {
        return true;
    }

    public void createRecordFolders() {
        String str = Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder2/";
        String str2 = Environment.getExternalStorageDirectory().getPath() + "/AudioRecorder2/";
        // Both paths point to the same folder, so the second mkdirs never runs.
        File file = new File("" + str);
        File file2 = new File("" + str2);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file2.exists()) {
            return;
        }
        file2.mkdirs();
    }

    public void showMessage(String str) {
        Toast.makeText(getApplicationContext(), str, 1).show();
    }

    public void showShareDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_share_app);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView textView = (TextView) dialog.findViewById(R.id.textView1);
        TextView textView2 = (TextView) dialog.findViewById(R.id.TextView01);
        TextView textView3 = (TextView) dialog.findViewById(R.id.TextView02);
        Typeface.createFromAsset(getAssets(), "arial_round_style.otf");
        Typeface createFromAsset2 = Typeface.createFromAsset(getAssets(), "arial_round_style2.otf");
        textView.setTypeface(createFromAsset2);
        textView3.setTypeface(createFromAsset2);
        textView2.setTypeface(createFromAsset2);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                String str = "https://play.google.com/store/apps/details?id=" + StartRecordingActivity.this.getPackageName();
                intent.putExtra("android.intent.extra.SUBJECT", "I have found very interesting Girl Voice Changer App");
                intent.putExtra("android.intent.extra.TEXT", str);
                StartRecordingActivity.this.startActivity(Intent.createChooser(intent, "Share via"));
                dialog.dismiss();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartRecordingActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id="
                        + StartRecordingActivity.this.getPackageName())));
                dialog.dismiss();
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartRecordingActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample Apps")));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Also changes the label, which the click listener set just before calling this.
     */
    public void startRecordingIfAvailable() {
        if (!isStorageAvailable()) {
            showToast("Sorry,Your's Phone have no memory OR SdCard inserted");
        } else if (this.canStartRecording) {
            this.recordButtonText.setText("Stop Recording");
            this.canStartRecording = false;
            startRecording();
        }
    }

    public void startDotAnimation() {
        try {
            this.dotImage.setImageResource(0);
            this.dotImage.setVisibility(0);
            this.timerText.setVisibility(0);
            // Frames are added on every call, so the animation gains two frames each time
            // recording starts.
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

    public void openVoiceChanger() {
        // Re-enables recording and finalizes the WAV file before the voice changer screen opens.
        this.canStartRecording = true;
        stopRecording();
        this.gender = "" + this.database.getGender();
        // A stored female gender opens the male voice screen; any other value opens
        // ChangeVoiceActivity.
        if (this.gender.equalsIgnoreCase("female")) {
            startActivity(new Intent(this, Change_To_MaleVoice_Activity.class));
        } else {
            startActivity(new Intent(this, ChangeVoiceActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.start_recording_activity);
        loadInterstitialAd();
        loadNativeBannerAd(this, (NativeAdLayout) findViewById(R.id.native_banner_ad_container));
        this.genderSwitchImage = (ImageView) findViewById(R.id.imageView1);
        this.dotImage = (ImageView) findViewById(R.id.dotimageview);
        this.dotImage.setImageResource(R.drawable.circle_shape_jamon_bg);
        TextView textView = (TextView) findViewById(R.id.textView4);
        this.recordButtonText = (TextView) findViewById(R.id.textView2);
        this.timerText = (TextView) findViewById(R.id.textView1);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "arial_round_style.otf");
        Typeface.createFromAsset(getAssets(), "arial_round_style2.otf");
        this.timerText.setTypeface(createFromAsset);
        this.recordButtonText.setTypeface(createFromAsset);
        textView.setTypeface(createFromAsset);
        this.gender = "" + this.database.getGender();
        this.timerText.setText("");
        this.dotImage.setVisibility(8);
        this.timerHandler = new Handler(getMainLooper());
        this.recordButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartRecordingActivity startRecordingActivity = StartRecordingActivity.this;
                // A second tap stops recording: the UI is reset, then either the Google ad is
                // shown or the voice changer opens directly.
                if (startRecordingActivity.recordingStarted) {
                    StartRecordingActivity.this.timerText.setText("");
                    StartRecordingActivity.this.dotImage.setVisibility(8);
                    StartRecordingActivity.this.recordButtonText.setText("Start Recording");
                    StartRecordingActivity.this.dotImage.setImageResource(R.drawable.circle_shape_jamon_bg);
                    StartRecordingActivity.this.recordingStarted = false;
                    StartRecordingActivity.this.imageAnimation.cancel();
                    StartRecordingActivity.this.dotAnimation.stop();
                    StartRecordingActivity.this.recordButtonText.setTextColor(Color.parseColor("#e400f4"));
                    com.google.android.gms.ads.InterstitialAd ad = StartRecordingActivity.this.googleAd;
                    // When that ad is shown, openVoiceChanger is not called here, so the recording
                    // is not stopped or saved on this path.
                    if (ad != null && ad.isLoaded()) {
                        StartRecordingActivity.this.googleAd.show();
                    } else {
                        StartRecordingActivity.this.openVoiceChanger();
                    }
                    StartRecordingActivity startRecordingActivity2 = StartRecordingActivity.this;
                    startRecordingActivity2.timerHandler.removeCallbacks(startRecordingActivity2.timerRunnable);
                    StartRecordingActivity startRecordingActivity3 = StartRecordingActivity.this;
                    startRecordingActivity3.seconds = 0L;
                    startRecordingActivity3.minutes = 0L;
                    startRecordingActivity3.hours = 0L;
                    return;
                }
                startRecordingActivity.recordButtonText.setText("Stop recording");
                StartRecordingActivity.this.startDotAnimation();
                StartRecordingActivity.this.recordingStarted = true;
                StartRecordingActivity.this.recordButtonText.setTextColor(Color.parseColor("#FF3322"));
                StartRecordingActivity.this.startRecordingIfAvailable();
                StartRecordingActivity startRecordingActivity4 = StartRecordingActivity.this;
                startRecordingActivity4.timerHandler.postDelayed(startRecordingActivity4.timerRunnable, 0L);
            }
        });
        createRecordFolders();
        new ArrayList<>();
        ArrayList<String> filesNames = this.database.getFileNames();
        // Only the first entry is checked, and it is removed only if its name matches "file0",
        // ignoring case.
        if (filesNames.size() > 0 && filesNames.get(0).equalsIgnoreCase("file0")) {
            this.database.deleteFile("file0");
        }
        this.gender = "" + this.database.getGender();
        if (this.gender.equalsIgnoreCase("female")) {
            this.genderSwitchImage.setImageResource(R.drawable.switch_icon_1);
        } else {
            this.genderSwitchImage.setImageResource(R.drawable.switch_icon_2);
        }
        this.genderSwitchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartRecordingActivity.this.gender = "" + StartRecordingActivity.this.database.getGender();
                StartRecordingActivity startRecordingActivity;
                String message;
                if (StartRecordingActivity.this.gender.equalsIgnoreCase("female")) {
                    StartRecordingActivity.this.genderSwitchImage.setImageResource(R.drawable.switch_icon_2);
                    // The old value is cleared before the new gender is written.
                    StartRecordingActivity.this.database.clearGenderTable();
                    StartRecordingActivity.this.database.addGender("male");
                    startRecordingActivity = StartRecordingActivity.this;
                    message = "You have selected MALE as your Gender";
                } else {
                    StartRecordingActivity.this.genderSwitchImage.setImageResource(R.drawable.switch_icon_1);
                    StartRecordingActivity.this.database.clearGenderTable();
                    StartRecordingActivity.this.database.addGender("female");
                    startRecordingActivity = StartRecordingActivity.this;
                    message = "You have selected FEMALE as your Gender";
                }
                startRecordingActivity.showMessage(message);
            }
        });
        // Filled in but never passed to any ad request here.
        this.adExtras.putString("max_ad_content_rating", "G");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving while recording stops the recorder, its writer thread and the timer.
        if (this.audioRecord != null) {
            this.timerHandler.removeCallbacks(this.timerRunnable);
            stopRecording();
        }
        if (this.interstitialAd != null) {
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
