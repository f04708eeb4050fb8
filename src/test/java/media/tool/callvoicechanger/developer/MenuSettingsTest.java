/*
 * Robolectric tests of the menu, gender, call-setting and show-setting screens, and of
 * CallSettingsDatabase. Each test opens real activities through open, which drives the activity to
 * resumed and drains the main looper. The tests then click views and check started intents,
 * drawables by resource id, toasts, dialog state and database rows. Every MediaPlayer data source
 * gets media info before each test, and that info is cleared after. The database helpers build a
 * new CallSettingsDatabase on the application context for each check, so they read what the
 * screens wrote.
 */
package media.tool.callvoicechanger.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.Function;
import java.util.function.Supplier;

/** Jobs 8, 9, 19-22 and 24: the menu, gender pick, call settings, call voices, show settings, ads. */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingsTest {

    /**
     * The four voice circles, in the order assertVoice checks them. Exactly one of them is
     * expected to be red on a voice screen.
     */
    private static final int[] CIRCLES = {R.id.RelativeLayout04, R.id.RelativeLayout06, R.id.RelativeLayout02, R.id.RelativeLayout03};
    /**
     * Index 0 is the gender table. Indexes 1 and 2 are the incoming and outgoing show-status
     * tables. Indexes 3 and 4 are the voice-type tables.
     */
    private static final String[] TABLES = {"GenderTable", "IncomingCallTable", "OutgoingCallTable",
            "IncomingCallVoiceTypeTable", "OutgoingCallVoiceTypeTable"};

    @Before
    public void giveMediaInfo() {
        // Each data source reports a 300 ms duration and no preparation delay, so the screens'
        // previews can be created and started without real media.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @After
    public void resetMedia() {
        // Clears the provider and other static shadow state so one test's media setup does not
        // carry into the next.
        ShadowMediaPlayer.resetStaticState();
    }

    private static CallSettingsDatabase db() {
        return new CallSettingsDatabase(RuntimeEnvironment.getApplication());
    }

    private static long rows(String table) {
        // Counts rows directly, because the getters return only the newest row. The handle is
        // closed even when the count throws.
        SQLiteDatabase d = db().getReadableDatabase();
        try {
            return DatabaseUtils.queryNumEntries(d, table);
        } finally {
            d.close();
        }
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup drives the activity through create, start, resume and visible.
        T a = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the ad stand-ins answer here
        return a;
    }

    private static String next(Activity a) {
        // Pops the next started intent, so successive calls see successive starts. If nothing was
        // started, the chained call throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static int image(Activity a, int id) {
        // Drawables have no value equality, so they are compared by the resource id they were
        // created from.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // Menu entries open their screens
    @Test
    public void menuEntriesOpenTheirScreens() {
        FirstScreenActivity_2 menu = open(FirstScreenActivity_2.class);
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i].
        int[] ids = {R.id.RelativeLayout03, R.id.RelativeLayout02, R.id.RelativeLayout05, R.id.RelativeLayout09};
        Class<?>[] screens = {StartRecordingActivity.class, SavedVoiceList.class, Call_Setting_Activity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            menu.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), next(menu));
        }
        // Starting a child screen must leave the menu open.
        assertFalse(menu.isFinishing());
    }

    // Back view and back key close the menu
    @Test
    public void menuBackViewAndBackKeyCloseIt() {
        FirstScreenActivity_2 byView = open(FirstScreenActivity_2.class);
        byView.findViewById(R.id.back).performClick();
        assertTrue(byView.isFinishing());
        // A second instance is needed because the first is already finishing.
        FirstScreenActivity_2 byKey = open(FirstScreenActivity_2.class);
        byKey.onBackPressed();
        assertTrue(byKey.isFinishing());
    }

    // "no fill" hides every ad card and closes the call settings' loading dialog
    @Test
    public void adsNoFillHideCardsAndDismissLoadingDialog() {
        Call_Setting_Activity calls = open(Call_Setting_Activity.class);
        // Opening the call settings must create a ProgressDialog that is already dismissed by the
        // time the looper has drained.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());
        // Each of these screens hosts cv_native_ad. The class name becomes the failure message.
        Activity[] screens = {open(FirstScreenActivity_2.class), calls, open(Set_Incoming_Call_Activity.class),
                open(Set_Outgoing_Call_Activity.class), open(SettingActivity.class)};
        for (Activity a : screens) {
            assertEquals(a.getClass().getSimpleName(), View.GONE, a.findViewById(R.id.cv_native_ad).getVisibility());
        }
    }

    // Gender switch flips stored gender (one row), icons, toast; a new screen follows it
    @Test
    public void genderSwitchFlipsStoredGenderIconsAndToast() {
        FirstScreenActivity a = open(FirstScreenActivity.class);
        // Starting state matches the seeded male gender.
        assertEquals(R.drawable.switch_icon_2, image(a, R.id.imageView1));
        assertEquals(R.drawable.male_circule_colorer_icon, image(a, R.id.waveImageView));

        a.findViewById(R.id.imageView1).performClick();
        assertEquals("female", db().getGender());
        // A switch replaces the gender row instead of adding one.
        assertEquals(1, rows("GenderTable"));
        assertEquals(R.drawable.switch_icon_1, image(a, R.id.imageView1));
        assertEquals(R.drawable.female_circular_colored_icon, image(a, R.id.waveImageView));
        assertEquals("Girl Voice Type selected.\nYou want to create Girl voice tone", ShadowToast.getTextOfLatestToast());
        // a stays open. reopened is a second instance that reads the stored gender on creation.
        FirstScreenActivity reopened = open(FirstScreenActivity.class);
        assertEquals(R.drawable.switch_icon_1, image(reopened, R.id.imageView1));
        assertEquals(R.drawable.female_circular_colored_icon, image(reopened, R.id.waveImageView));

        // A second tap on the first instance flips back to male.
        a.findViewById(R.id.imageView1).performClick();
        assertEquals("male", db().getGender());
        assertEquals(1, rows("GenderTable"));
        assertEquals(R.drawable.switch_icon_2, image(a, R.id.imageView1));
        assertEquals(R.drawable.male_circule_colorer_icon, image(a, R.id.waveImageView));
        assertEquals("You have selected to create Male voice tone", ShadowToast.getTextOfLatestToast());
    }

    // Start opens the recording screen
    @Test
    public void startOpensRecording() {
        FirstScreenActivity a = open(FirstScreenActivity.class);
        a.findViewById(R.id.startTVV).performClick();
        assertEquals(StartRecordingActivity.class.getName(), next(a));
    }

    // Back asks in dialog_exit; cancel keeps the screen, confirm closes it
    @Test
    public void backAsksBeforeClosing() {
        FirstScreenActivity a = open(FirstScreenActivity.class);
        a.onBackPressed();
        // Back does not finish at once. It shows dialog_exit, which is then the latest dialog.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // In dialog_exit, TextView01 acts as cancel.
        ask.findViewById(R.id.TextView01).performClick();
        assertFalse(ask.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        ask = ShadowDialog.getLatestDialog();
        // textView1 acts as confirm: it dismisses the dialog and finishes the screen.
        ask.findViewById(R.id.textView1).performClick();
        assertFalse(ask.isShowing());
        assertTrue(a.isFinishing());
    }

    // Call settings entries open their screens
    @Test
    public void callSettingsEntriesOpenTheirScreens() {
        Call_Setting_Activity a = open(Call_Setting_Activity.class);
        // textView2 is the incoming entry and TextView02 the outgoing entry.
        a.findViewById(R.id.textView2).performClick();
        assertEquals(Set_Incoming_Call_Activity.class.getName(), next(a));
        a.findViewById(R.id.TextView02).performClick();
        assertEquals(Set_Outgoing_Call_Activity.class.getName(), next(a));
    }

    @Test
    public void incomingVoiceHighlightedPreviewedAndStored() {
        // The player is read through a function so that each check sees the screen's current
        // mediaPlayer field, which a tap may replace. The stored type is read through the database
        // getter for that direction.
        checkVoiceScreen(Set_Incoming_Call_Activity.class, a -> ((Set_Incoming_Call_Activity) a).mediaPlayer,
                () -> db().getIncomingVoiceType());
    }

    @Test
    public void outgoingVoiceHighlightedPreviewedAndStored() {
        checkVoiceScreen(Set_Outgoing_Call_Activity.class, a -> ((Set_Outgoing_Call_Activity) a).mediaPlayer,
                () -> db().getOutgoingVoiceType());
    }

    // The dialer opens with an empty number
    @Test
    public void outgoingDialButtonOpensDialer() {
        Set_Outgoing_Call_Activity a = open(Set_Outgoing_Call_Activity.class);
        // On this screen textView2 is the dial button.
        a.findViewById(R.id.textView2).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // An empty tel: URI opens the dialer with no number filled in.
        assertEquals("tel:", dial.getDataString());
    }

    /** Stored type red and played on open; a circle stores its type, turns red, plays only its tone. */
    private void checkVoiceScreen(Class<? extends Activity> screen, Function<Activity, MediaPlayer> player, Supplier<String> stored) {
        Activity a = open(screen);
        // On a fresh database the seeded Young Girl type is red and its tone is already playing
        // when the screen opens.
        assertVoice(a, player.apply(a), R.id.RelativeLayout04, R.raw.young_girl_voice_type, "Young Girl Voice Type");
        // taps, tones and types are parallel. Tapping RelativeLayout04 again after others checks
        // that choosing the seeded type again stores and replays it. The loop ends on
        // RelativeLayout03, which the reopen below relies on.
        int[] taps = {R.id.RelativeLayout06, R.id.RelativeLayout02, R.id.RelativeLayout04, R.id.RelativeLayout03};
        int[] tones = {R.raw.mature_lady_voice_type, R.raw.prank_voice_type, R.raw.young_girl_voice_type, R.raw.robot_voice_type};
        String[] types = {"Mature Lady Voice Type", "Prank Voice Type", "Young Girl Voice Type", "Robot Girl Voice Type"};
        for (int i = 0; i < 4; i++) {
            // Taken before the tap so the earlier preview can be checked as no longer playing
            // afterwards.
            MediaPlayer before = player.apply(a);
            a.findViewById(taps[i]).performClick();
            assertEquals(types[i], stored.get());
            assertVoice(a, player.apply(a), taps[i], tones[i], types[i]);
            // Any state other than STARTED passes, for example stopped or released.
            assertNotEquals("previous preview still playing", ShadowMediaPlayer.State.STARTED, shadowOf(before).getState());
        }
        // A new instance must find Robot Girl, the last tap, stored and playing.
        Activity reopened = open(screen);
        assertVoice(reopened, player.apply(reopened), R.id.RelativeLayout03, R.raw.robot_voice_type, "Robot Girl Voice Type");
    }

    private static void assertVoice(Activity a, MediaPlayer mp, int red, int tone, String type) {
        for (int id : CIRCLES) {
            // The tapped circle must be red and the other three white.
            int expected = id == red ? R.drawable.circle_shape_red_color : R.drawable.circle_shape_white_color;
            assertEquals(expected, shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId());
        }
        // getSourceResId is the raw resource the player was created from.
        assertEquals(tone, shadowOf(mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
        String status = ((TextView) a.findViewById(R.id.TextView02)).getText().toString();
        // contains, not equals, so the status text may hold more text around the type name.
        assertTrue(status, status.contains("You have selected " + type));
    }

    // Icons follow the stored values on open (switch_on for "dont show")
    @Test
    public void settingsIconsFollowStoredValues() {
        CallSettingsDatabase d = db();
        d.clearIncomingCall();
        // Replaces the seed row, leaving one dont show row for incoming.
        d.addIncomingCallStatus("dont show");
        SettingActivity a = open(SettingActivity.class);
        // switch_on stands for dont show. Outgoing keeps its seeded show value and so shows
        // switch_off.
        assertEquals(R.drawable.switch_on_icon, image(a, R.id.ImageView03));
        assertEquals(R.drawable.switch_off_icon, image(a, R.id.ImageView04));
    }

    // Each switch flips its own status, icon, and shows a toast
    @Test
    public void settingsSwitchesFlipStatusIconAndToast() {
        SettingActivity a = open(SettingActivity.class);
        int[] ids = {R.id.ImageView03, R.id.ImageView04};
        // Each switch is tapped twice: once from the seeded show to dont show, then back.
        for (int i = 0; i < ids.length; i++) {
            for (String expected : new String[]{"dont show", "show"}) {
                // Counted before the tap so exactly one new toast is required.
                int toasts = ShadowToast.shownToastCount();
                a.findViewById(ids[i]).performClick();
                assertEquals(expected, i == 0 ? db().getIncomingCallStatus() : db().getOutgoingCallStatus());
                // TABLES[i + 1] picks the status table of switch i. Each toggle must leave exactly
                // one row.
                assertEquals(1, rows(TABLES[i + 1]));
                int icon = expected.equals("show") ? R.drawable.switch_off_icon : R.drawable.switch_on_icon;
                assertEquals(icon, image(a, ids[i]));
                assertEquals(toasts + 1, ShadowToast.shownToastCount());
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Setting changed"));
            }
            if (i == 0) { // the other switch is left alone
                assertEquals("show", db().getOutgoingCallStatus());
            }
        }
    }

    /** gender, incoming and outgoing status, incoming and outgoing voice type: what the getters read */
    private static void assertStored(String... expected) {
        CallSettingsDatabase d = db();
        // Comparing whole lists reports every mismatched value in one failure message.
        assertEquals(Arrays.asList(expected), Arrays.asList(d.getGender(), d.getIncomingCallStatus(),
                d.getOutgoingCallStatus(), d.getIncomingVoiceType(), d.getOutgoingVoiceType()));
    }

    @Test
    public void databaseSeedsDefaults() {
        CallSettingsDatabase d = db();
        // A new database holds one seed file row, file0 with value value0.
        assertEquals(Arrays.asList("file0"), d.getFileNames());
        assertEquals(Arrays.asList("value0"), d.getFileValues());
        assertStored("male", "show", "show", "Young Girl Voice Type", "Young Girl Voice Type");
    }

    @Test
    public void databaseGettersFallBackOnEmptyTables() {
        CallSettingsDatabase d = db();
        d.clearGenderTable();
        d.clearIncomingCall();
        d.clearOutgoingCall();
        d.clearIncomingVoiceType();
        d.clearOutgoingVoiceType();
        for (String t : TABLES) {
            assertEquals(t, 0, rows(t));
        }
        // Empty tables read as female and dont show, the opposite of the seeds. The voice types
        // still fall back to Young Girl.
        assertStored("female", "dont show", "dont show", "Young Girl Voice Type", "Young Girl Voice Type");
    }

    @Test
    public void databaseLastRowWinsAndClearThenAddKeepsOneRow() {
        CallSettingsDatabase d = db();
        d.addGender("female");
        d.addIncomingCallStatus("dont show");
        d.addOutgoingCallStatus("dont show");
        d.addIncomingVoiceType("Prank Voice Type");
        d.addOutgoingVoiceType("Robot Girl Voice Type");
        // Each add appends a row, so every table now holds its seed plus one.
        for (String t : TABLES) {
            assertEquals(t, 2, rows(t));
        }
        // With two rows, each getter returns the newest one.
        assertStored("female", "dont show", "dont show", "Prank Voice Type", "Robot Girl Voice Type");

        d.clearGenderTable();
        d.addGender("male");
        d.clearIncomingCall();
        d.addIncomingCallStatus("show");
        d.clearOutgoingCall();
        d.addOutgoingCallStatus("show");
        d.clearIncomingVoiceType();
        d.addIncomingVoiceType("Mature Lady Voice Type");
        d.clearOutgoingVoiceType();
        d.addOutgoingVoiceType("Prank Voice Type");
        // Clearing and then adding leaves exactly one row per table.
        for (String t : TABLES) {
            assertEquals(t, 1, rows(t));
        }
        assertStored("male", "show", "show", "Mature Lady Voice Type", "Prank Voice Type");
    }

    @Test
    public void databaseDeleteFileRemovesEveryRowOfThatName() {
        CallSettingsDatabase d = db();
        // Example: the rows become file0, a, b, a. Deleting a removes both of its rows together
        // with their values, leaving file0/value0 and b/1.2 in insertion order.
        d.addFile("a", "0.8");
        d.addFile("b", "1.2");
        d.addFile("a", "1.5");
        assertEquals(Arrays.asList("file0", "a", "b", "a"), d.getFileNames());
        d.deleteFile("a");
        assertEquals(Arrays.asList("file0", "b"), d.getFileNames());
        assertEquals(Arrays.asList("value0", "1.2"), d.getFileValues());
    }
}
