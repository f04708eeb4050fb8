/*
 * Robolectric tests of recording, the girl and male voice-changer screens, the saved-voice list
 * and StorePhoneData. setUp installs a microphone source through ShadowAudioRecord that fills each
 * read with a pattern and copies it into captured. From read K+1 on, that source blocks until the
 * recorder's isRecording field turns false, so a test can stop a recording at a known point. An
 * AudioTrack listener collects every played byte into played and the sample rate into playedRate.
 * Playback tests write a pattern file as the recording, tap a row, wait for played to grow by the
 * file length, then compare the bytes and rate.
 */
package media.tool.callvoicechanger.developer;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 10-18 and 23: record, play / save / share the changed voices, saved list, store data. */
@RunWith(RobolectricTestRunner.class)
public class RecordingVoicesTest {
    private static final int K = 3; // microphone reads that deliver sound before the source blocks

    /**
     * Opened when the first blocking read begins, meaning K reads were captured and recording is
     * under way.
     */
    private final CountDownLatch readBlocked = new CountDownLatch(1);
    /**
     * Opened after the blocking read has stored its bytes, so captured is complete once the await
     * returns.
     */
    private final CountDownLatch lastSound = new CountDownLatch(1);
    /**
     * volatile because the microphone thread polls this activity's flag.
     */
    private volatile StartRecordingActivity recorder;
    // written on other threads (ByteArrayOutputStream is synchronized)
    private final ByteArrayOutputStream captured = new ByteArrayOutputStream();
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    /**
     * Rate of the most recent AudioTrack write. It is volatile because playback writes come from
     * other threads.
     */
    private volatile int playedRate;
    /**
     * Receives every AudioTrack write in the process, whichever screen made it.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> {
        played.write(data, 0, data.length);
        playedRate = format.getSampleRate();
    };

    @Before
    public void setUp() {
        TestSupport.clearFileProviderRoots();
        ShadowAudioTrack.addAudioDataListener(speaker);
        // Counts reads across the whole test, including the reads of a second recording.
        AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buf, int off, int size, boolean blocking) {
                int n = reads.incrementAndGet();
                if (n > K) { // as a microphone: this read ends with the last sound once recording stops
                    readBlocked.countDown();
                    try {
                        while (ReflectionHelpers.<Boolean>getField(recorder, "isRecording")) Thread.sleep(5);
                        Thread.sleep(50);
                    } catch (InterruptedException ignored) { }
                }
                // Deterministic bytes: byte i of read n is n*31 + i*7, truncated to a byte. For
                // example, read 1 starts 31, 38, 45.
                for (int i = 0; i < size; i++) buf[off + i] = (byte) (n * 31 + i * 7);
                // Every delivered byte is recorded, so the WAV body must equal captured exactly.
                captured.write(buf, off, size);
                // Counted down only after the write, so waiting on lastSound guarantees captured
                // is complete.
                if (n > K) lastSound.countDown();
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        // Removing the source and the listener keeps later tests from reaching this test's
        // microphone or speaker.
        ShadowAudioRecord.clearSource();
        ShadowAudioTrack.removeAudioDataListener(speaker);
    }

    @Test
    public void recordTwiceWritesWavOfCaptureAndOpensGirlVoicesForMale() throws Exception {
        StartRecordingActivity a = start(StartRecordingActivity.class);
        TextView record = startRecording(a);
        // Idling runs the UI updates the recording start posted.
        shadowOf(Looper.getMainLooper()).idle();
        // "Stop recording" is overwritten by startRecordingIfAvailable
        assertEquals("Stop Recording", record.getText().toString());
        // #FF3322 marks the recording state. The timer text must match 0:0: followed by digits.
        assertEquals(Color.parseColor("#FF3322"), record.getCurrentTextColor());
        assertEquals(View.VISIBLE, a.findViewById(R.id.dotimageview).getVisibility());
        assertTrue(((TextView) a.findViewById(R.id.textView1)).getText().toString().matches("0:0:\\d+"));

        // The second tap stops recording, which lets the blocked read finish.
        record.performClick();
        // The file is read only after the last sound, and the wait is bounded to 10 s.
        assertTrue(lastSound.await(10, SECONDS));
        byte[] f = Files.readAllBytes(new File(ext(), "AudioRecorder/myvoice.mp3").toPath());
        byte[] pcm = captured.toByteArray();
        assertTrue(pcm.length > 0);
        // The file must be a 44-byte header followed by exactly the captured bytes.
        assertEquals(44 + pcm.length, f.length);
        // Expected little-endian header: RIFF, total size minus 8, then WAVE and a 16-byte fmt
        // chunk. The fmt chunk holds PCM format 1, one channel, 11025 Hz, byte rate 22050 (11025 ×
        // 1 channel × 2 bytes), block align 2 and 16 bits. Last come the data tag and the PCM
        // length.
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes())
                .putInt(f.length - 8).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(11025).putInt(22050).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(f.length - 44);
        assertArrayEquals(h.array(), Arrays.copyOf(f, 44));
        assertArrayEquals(pcm, Arrays.copyOfRange(f, 44, f.length));
        // The raw temp file must be gone once the WAV is written.
        assertFalse(new File(ext(), "AudioRecorder/record_temp.raw").exists());
        assertEquals("Start Recording", record.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.dotimageview).getVisibility());
        // With the seeded male gender, a finished recording opens ChangeVoiceActivity.
        next(a, ChangeVoiceActivity.class);
    }

    @Test
    public void leavingWhileRecordingStopsAndReleasesTheRecorder() throws Exception {
        ActivityController<StartRecordingActivity> c = Robolectric.buildActivity(StartRecordingActivity.class).setup();
        startRecording(c.get());
        c.pause().stop().destroy();
        // No stop tap comes first: destroying the screen mid-recording alone must clear the
        // recorder field.
        assertNull(ReflectionHelpers.getField(c.get(), "audioRecord"));
    }

    @Test
    public void genderSwitchFlipsGenderFemaleRecordingOpensMaleVoicesSeedRowGone() throws Exception {
        StartRecordingActivity a = start(StartRecordingActivity.class);
        CallSettingsDatabase db = new CallSettingsDatabase(a);
        // Opening the recording screen has already removed the seed row file0.
        assertFalse(db.getFileNames().contains("file0"));
        ImageView sw = a.findViewById(R.id.imageView1);
        sw.performClick();
        assertEquals("female", db.getGender());
        assertEquals("You have selected FEMALE as your Gender", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.switch_icon_1, shadowOf(sw.getDrawable()).getCreatedFromResId());

        // startRecording then stop: a recording made as female opens the male-voice screen.
        startRecording(a).performClick();
        next(a, Change_To_MaleVoice_Activity.class);

        // A second switch tap restores male, and the icon follows.
        sw.performClick();
        assertEquals("male", db.getGender());
        assertEquals("You have selected MALE as your Gender", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.switch_icon_2, shadowOf(sw.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareAppDialogSharesTextOpensStorePageAndDeveloperPage() {
        StartRecordingActivity a = start(StartRecordingActivity.class);
        String store = "https://play.google.com/store/apps/details?id=media.tool.callvoicechanger.developer";
        Dialog d = shareDialog(a);
        // textView1 in the share dialog closes it and sends the store link as plain text through a
        // chooser.
        d.findViewById(R.id.textView1).performClick();
        assertFalse(d.isShowing());
        Intent send = chosen(a);
        assertEquals("text/plain", send.getType());
        assertEquals(store, send.getStringExtra(Intent.EXTRA_TEXT));

        // TextView01 opens the app's store page and TextView02 the developer page, each as
        // ACTION_VIEW.
        shareDialog(a).findViewById(R.id.TextView01).performClick();
        assertView(shadowOf(a).getNextStartedActivity(), store);
        shareDialog(a).findViewById(R.id.TextView02).performClick();
        assertView(shadowOf(a).getNextStartedActivity(), "https://play.google.com/store/apps/developer?id=Sample Apps");
    }

    @Test
    public void menuEntriesOpenSavedVoicesSettingsAndCallSettings() {
        StartRecordingActivity a = start(StartRecordingActivity.class);
        // Menu entries are found by their visible text, not by id.
        tapText(a, "Saved Voices");
        next(a, SavedVoiceList.class);
        tapText(a, "Settings");
        next(a, SettingActivity.class);
        tapText(a, "Call Settings");
        next(a, Call_Setting_Activity.class);
    }

    @Test
    public void girlPlayPlaysRecordingAtRowRateAndHighlightsOnlyThatRow() throws Exception {
        byte[] rec = writeRecording();
        ChangeVoiceActivity a = start(ChangeVoiceActivity.class);
        play(a, R.id.ImageView03, R.id.textView3, 18500, rec); // baby
        // Playing the prank row after the baby row must turn the baby row back off.
        play(a, R.id.ImageView16, R.id.TextView05, 7500, rec); // prank
        assertRow(a, R.id.ImageView03, R.id.textView3, false);
    }

    @Test
    public void playBeforeTheRecordingExistsToastsThenPlaysItOnceRecorded() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(ChangeVoiceActivity.class, Change_To_MaleVoice_Activity.class)) {
            // Deleted on each loop because the previous screen's play wrote it.
            new File(ext(), "AudioRecorder/myvoice.mp3").delete();
            Activity a = start(screen);
            a.findViewById(R.id.ImageView03).performClick(); // baby
            // A missing recording only toasts. The toast text starts with fILE NOT FOUND:.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("fILE NOT FOUND:"));
            // The same tap plays once the file exists.
            play(a, R.id.ImageView03, R.id.textView3, 18500, writeRecording());
        }
    }

    @Test
    public void girlPitchRowsPlayThroughSoundPoolAt12And05() throws Exception {
        writeRecording();
        ChangeVoiceActivity a = start(ChangeVoiceActivity.class);
        // Pitch rows load the recording path into SoundPool instead of streaming it through
        // AudioTrack.
        String path = ext().getPath() + "/AudioRecorder/myvoice.mp3";
        a.findViewById(R.id.ImageView25).performClick(); // high pitch
        // poolRate also checks that nothing played before the load completed.
        assertEquals(1.2f, poolRate(a, path), 0f);
        assertRow(a, R.id.ImageView25, R.id.TextView08, true);
        a.findViewById(R.id.ImageView19).performClick(); // low pitch
        assertEquals(0.5f, poolRate(a, path), 0f);
        assertRow(a, R.id.ImageView19, R.id.TextView06, true);
    }

    @Test
    public void girlSaveCopiesRecordingStoresNameAndRateOpensStoreData() throws Exception {
        byte[] rec = writeRecording();
        ChangeVoiceActivity a = start(ChangeVoiceActivity.class);
        // Saving from the baby row must copy the recording, store name myBaby with the row's rate
        // 18500, and open StorePhoneData.
        save(a, R.id.ImageView03, "Little Baby Girl-", "myBaby");
        assertSaved(a, "myBaby", "18500", rec);
    }

    @Test
    public void girlSaveEmptyNameOnlyToasts() throws Exception {
        writeRecording();
        ChangeVoiceActivity a = start(ChangeVoiceActivity.class);
        CallSettingsDatabase db = new CallSettingsDatabase(a);
        List<String> before = db.getFileNames();
        // An empty name must only toast.
        save(a, R.id.ImageView16, "Alien Prank Voice-", "");
        assertEquals("Sorry, File could not save, because you have not enter file name properly.",
                ShadowToast.getTextOfLatestToast());
        // writeRecording left AudioRecorder2 empty, so any file here would come from the save.
        assertEquals(0, new File(ext(), "AudioRecorder2").list().length);
        assertEquals(before, db.getFileNames());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void girlShareAndBackSendRecordingUriThenOpenStoreData() throws Exception {
        writeRecording();
        ChangeVoiceActivity a = start(ChangeVoiceActivity.class);
        shareAndBack(a);
    }

    @Test
    public void malePlayUsesItsPrankRateAndHighlightsItsRow() throws Exception {
        byte[] rec = writeRecording();
        Change_To_MaleVoice_Activity a = start(Change_To_MaleVoice_Activity.class);
        // The same view ids map to other voices and rates on the male screen.
        play(a, R.id.ImageView09, R.id.TextView02, 8500, rec); // prank is row 3 here
        play(a, R.id.ImageView12, R.id.TextView03, 13999, rec); // 25 years, row 4
        play(a, R.id.ImageView16, R.id.TextView05, 14499, rec); // 16 years, row 6
        // High pitch plays at 1.2 here as well.
        a.findViewById(R.id.ImageView25).performClick(); // high pitch
        assertEquals(1.2f, poolRate(a, ext().getPath() + "/AudioRecorder/myvoice.mp3"), 0f);
    }

    @Test
    public void maleSaveShareBackStoreItsRateThenAsGirlScreen() throws Exception {
        byte[] rec = writeRecording();
        Change_To_MaleVoice_Activity a = start(Change_To_MaleVoice_Activity.class);
        // Saves from the prank row at 8500 Hz, then shares and backs out as the girl screen does.
        save(a, R.id.ImageView09, "Male voice style", "alien"); // prank row
        assertSaved(a, "alien", "8500", rec);
        shareAndBack(a);
    }

    @Test
    public void savedListListsNamesTapPlaysFileAtStoredRateMarkersUseSoundPool() throws Exception {
        File dir = new File(ext(), "AudioRecorder2");
        dir.mkdirs();
        byte[] rec = pattern(3000);
        CallSettingsDatabase db = new CallSettingsDatabase(RuntimeEnvironment.getApplication());
        db.deleteFile("file0"); // the seed row, gone once StartRecordingActivity has run
        // lady's 13155 is streamed through AudioTrack at that sample rate. low (10) and high (20)
        // are marker values played through SoundPool at 0.5 and 1.2.
        for (String[] row : new String[][] {{"lady", "13155"}, {"low", "10"}, {"high", "20"}}) {
            Files.write(new File(dir, row[0] + ".mp3").toPath(), rec);
            db.addFile(row[0], row[1]);
        }
        SavedVoiceList a = start(SavedVoiceList.class);
        ListView list = a.findViewById(R.id.savedVoiceList);
        String[] names = new String[list.getCount()];
        for (int i = 0; i < names.length; i++) names[i] = (String) list.getItemAtPosition(i);
        // Names appear in insertion order, with no seed row.
        assertArrayEquals(new String[] {"lady", "low", "high"}, names);

        tap(list, "lady");
        // Playback runs on another thread, so the test waits until all 3000 bytes reach the
        // listener.
        TestSupport.waitFor(() -> played.size() == rec.length);
        assertArrayEquals(rec, played.toByteArray());
        // The stored value is used as the sample rate, not as a speed factor.
        assertEquals(13155, playedRate);
        tap(list, "low");
        // Each tap stops the previous playback and loads the tapped file into a new SoundPool.
        assertEquals(0.5f, poolRate(a, dir.getPath() + "/low.mp3"), 0f);
        tap(list, "high");
        assertEquals(1.2f, poolRate(a, dir.getPath() + "/high.mp3"), 0f);
    }

    @Test
    public void storePhoneDataReadsIdAndFinishes() {
        Intent i = new Intent().putExtra("Id", "storedata");
        // StorePhoneData must copy the Id extra into its id field and finish during setup.
        StorePhoneData a = Robolectric.buildActivity(StorePhoneData.class, i).setup().get();
        assertEquals("storedata", ReflectionHelpers.getField(a, "id"));
        assertTrue(a.isFinishing());
    }

    private static <T extends Activity> T start(Class<T> c) {
        // Drives each activity to resumed.
        return Robolectric.buildActivity(c).setup().get();
    }

    private static File ext() {
        // The root that the screens' AudioRecorder and AudioRecorder2 paths are built on.
        return Environment.getExternalStorageDirectory();
    }

    private TextView startRecording(StartRecordingActivity a) throws InterruptedException {
        TextView record = a.findViewById(R.id.textView2);
        // Set before the tap so the microphone thread polls this activity's flag.
        recorder = a;
        record.performClick();
        assertTrue("microphone not read", readBlocked.await(10, SECONDS)); // K reads written
        return record;
    }

    /** A recording as StartRecordingActivity leaves it, and its AudioRecorder2 folder. */
    private static byte[] writeRecording() throws Exception {
        File dir = new File(ext(), "AudioRecorder");
        dir.mkdirs();
        new File(ext(), "AudioRecorder2").mkdirs();
        // Pattern bytes stand in as the recording. Playback and copying are checked by comparing
        // bytes, so the content never has to decode.
        byte[] rec = pattern(4000);
        Files.write(new File(dir, "myvoice.mp3").toPath(), rec);
        return rec;
    }

    private static byte[] pattern(int n) {
        byte[] b = new byte[n];
        // Example: bytes 3, 10, 17, and so on, wrapping at 256.
        for (int i = 0; i < n; i++) b[i] = (byte) (i * 7 + 3);
        return b;
    }

    /** Taps a row's play icon: the recording is played at rate, and the row is highlighted. */
    private void play(Activity a, int iconId, int labelId, int rate, byte[] rec) throws InterruptedException {
        // played accumulates across taps, so only bytes after from belong to this tap.
        int from = played.size();
        a.findViewById(iconId).performClick();
        // Waits until at least one whole file has arrived. The slice from from must then equal the
        // recording exactly.
        TestSupport.waitFor(() -> played.size() >= from + rec.length);
        byte[] all = played.toByteArray();
        assertArrayEquals(rec, Arrays.copyOfRange(all, from, all.length));
        assertEquals(rate, playedRate);
        assertRow(a, iconId, labelId, true);
    }

    /** The pool plays the file only once it has loaded; the rate it plays at. */
    private static float poolRate(Activity a, String path) {
        SoundPool pool = ReflectionHelpers.getField(a, "soundPool");
        // Before the load is reported, no playback may exist for the path.
        assertTrue(shadowOf(pool).getPathPlaybacks(path).isEmpty());
        // Reports a successful load, which fires the screen's load listener. The rate of the first
        // resulting playback is returned.
        shadowOf(pool).notifyPathLoaded(path, true);
        return shadowOf(pool).getPathPlaybacks(path).get(0).rate;
    }

    private static void assertRow(Activity a, int iconId, int labelId, boolean on) {
        // An active row shows stop_button and a #e400f4 label. An idle row shows play_button and a
        // white label.
        assertEquals(on ? R.drawable.stop_button : R.drawable.play_button,
                shadowOf(((ImageView) a.findViewById(iconId)).getDrawable()).getCreatedFromResId());
        assertEquals(on ? Color.parseColor("#e400f4") : Color.WHITE, ((TextView) a.findViewById(labelId)).getCurrentTextColor());
    }

    /** Taps Save in the row of iconId; the name is prefilled with label + time; types name, saves. */
    private static void save(Activity a, int iconId, String label, String name) {
        // Save is looked up within the icon's parent, so each row's own Save is tapped.
        byText((View) a.findViewById(iconId).getParent(), "Save").performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText field = d.findViewById(R.id.editText1);
        // The field is prefilled with the row's label followed by more text.
        assertTrue(field.getText().toString().startsWith(label));
        field.setText(name);
        // textView1 confirms the save dialog, and the dialog must close.
        d.findViewById(R.id.textView1).performClick();
        assertFalse(d.isShowing());
    }

    private static void assertSaved(Activity a, String name, String rate, byte[] rec) throws Exception {
        assertArrayEquals(rec, Files.readAllBytes(new File(ext(), "AudioRecorder2/" + name + ".mp3").toPath()));
        CallSettingsDatabase db = new CallSettingsDatabase(a);
        // Name and value lists are parallel, so the index of name gives its stored rate.
        int row = db.getFileNames().indexOf(name);
        assertTrue(row >= 0);
        assertEquals(rate, db.getFileValues().get(row));
        // A successful save opens StorePhoneData with Id storedata.
        assertEquals("storedata", next(a, StorePhoneData.class).getStringExtra("Id"));
    }

    private static void shareAndBack(Activity a) {
        tapText(a, "Share");
        Uri uri = chosen(a).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://media.tool.callvoicechanger.developer.provider/external/AudioRecorder/myvoice.mp3",
                uri.toString()); // provider_paths: "external" is the external storage root
        a.onBackPressed();
        // Back opens StorePhoneData with Id savedvoicelist and finishes the screen.
        assertEquals("savedvoicelist", next(a, StorePhoneData.class).getStringExtra("Id"));
        assertTrue(a.isFinishing());
    }

    /** The ACTION_SEND intent wrapped by the chooser that was started. */
    private static Intent chosen(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Unwraps one chooser level and requires the wrapped intent to be ACTION_SEND.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static Dialog shareDialog(Activity a) {
        tapText(a, "Share App");
        return ShadowDialog.getLatestDialog();
    }

    private static void tapText(Activity a, String text) {
        // Searches the whole window from the decor view, not only the content layout.
        byText(a.getWindow().getDecorView(), text).performClick();
    }

    private static void assertView(Intent i, String url) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(url, i.getData().toString());
    }

    @SuppressWarnings("unchecked")
    private static void tap(ListView list, String name) {
        // Finds the row by its adapter position and clicks it as the list would, with no child
        // view.
        int p = ((ArrayAdapter<String>) list.getAdapter()).getPosition(name);
        list.performItemClick(null, p, p);
    }

    private static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Pops one started intent, so the order of checks must match the order of starts.
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static TextView byText(View v, String text) {
        // Depth-first search for the first TextView whose text equals text exactly. It returns
        // null when none matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = byText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
