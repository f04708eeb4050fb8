/*
 * These Robolectric tests drive the two splash activities, the exit activity and the privacy page,
 * and check what each one shows and which activities or intents it starts. setUp resets the static
 * AppConfig feeds and links and the FileProvider roots. Each test then opens activities through
 * launch(), which sends the sticky connectivity broadcast first. The feed is read off the main
 * thread and posted back, so grid assertions go through TestSupport.waitFor, which idles the main
 * looper for up to 500 tries of 10 ms. Within a test, the package-named shared preferences keep
 * the saved feed and the "gm" flag from one launch to the next.
 */
package media.tool.callvoicechanger.developer;

import static media.tool.callvoicechanger.developer.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import config.AppConfig;
import media.tool.callvoicechanger.developer.SplashExit.activities.ExitActivity;
import media.tool.callvoicechanger.developer.SplashExit.activities.FirstSplashActivity;
import media.tool.callvoicechanger.developer.SplashExit.activities.SecondSplashActivity;
import media.tool.callvoicechanger.developer.SplashExit.activities.WebActivity;
import model.AppItem;

/**
 * Jobs 1 to 7: the splash screens with the feed stand-in (stubs/feed.json), the exit screen and
 * the privacy page.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Feed names in the order the feed lists them. The first-splash grid must match this order,
     * while the second-splash test compares only as a set. The length, 5, is the count the tests
     * wait for.
     */
    private static final String[] FEED = {"Voice Recorder", "Ringtone Maker", "Sound Effects", "Audio Cutter", "Echo Mixer"};

    /**
     * Set anew in each setUp. System services and shared preferences are all taken from it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A cached root would still point at an earlier test's external storage, so the share test
        // would resolve image.png against the wrong directory.
        TestSupport.clearFileProviderRoots();
        // The feeds are static and outlive a test.
        AppConfig.apps = new ArrayList<>();
        // adApps is cleared as well, so the exit screen and the online test's count of 5 never see
        // items left by another test.
        AppConfig.adApps = new ArrayList<>();
        // Links start null so a test can wait for them to turn non-null as a sign that the feed
        // has been parsed.
        AppConfig.ac_link = null;
        AppConfig.privacyLink = null;
    }

    /** Android delivers the connectivity state to each receiver as it registers. */
    private <T extends Activity> T launch(Class<T> activity) {
        // Sent before buildActivity so the sticky intent is already stored when setup() runs
        // create, start and resume.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return Robolectric.buildActivity(activity).setup().get();
    }

    private void goOffline() {
        // A null active network makes every later getActiveNetworkInfo check see no connection. It
        // only affects checks made after the call, which is why one test calls it after launching.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. The file is named after the package, and the tests read
        // "splash_json" and "gm" from it.
        return app.getSharedPreferences(app.getPackageName(), 0);
    }

    /**
     * Reads only the children that have been laid out, in layout order, and casts each one to
     * TextView. Callers therefore wait for the child count first, or the array comes back short.
     */
    private static String[] shown(RecyclerView grid) {
        String[] names = new String[grid.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) grid.getChildAt(i)).getText().toString();
        }
        return names;
    }

    private static int startupReports() {
        // Each log line under the tag "StartupTask" counts as one install report.
        return ShadowLog.getLogsForTag("StartupTask").size();
    }

    @Test
    public void onlineSplashShowsFeedSavesItAndReportsTheInstallOnce() throws Exception {
        RecyclerView grid = launch(FirstSplashActivity.class).findViewById(R.id.rvApplist);
        // Both counts are awaited because a full grid alone does not prove that adApps has also
        // been filled.
        waitFor(() -> grid.getChildCount() == FEED.length && AppConfig.adApps.size() == FEED.length);

        assertArrayEquals(FEED, shown(grid));
        // A span count of 4 lays the 5 apps out as one row of 4 and a second row of 1.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(prefs().getString("splash_json", "").contains("Echo Mixer"));
        assertEquals("http://localhost/more-apps", AppConfig.ac_link);
        assertEquals("http://localhost/privacy", AppConfig.privacyLink);
        assertEquals("1", prefs().getString("gm", ""));
        // The report is logged asynchronously, so it is awaited rather than read at once.
        waitFor(() -> startupReports() == 1);

        // This is a second launch in the same test, with "gm" already "1". Waiting for its grid
        // gives a second report time to appear, and the count must stay at 1.
        RecyclerView again = launch(FirstSplashActivity.class).findViewById(R.id.rvApplist);
        waitFor(() -> again.getChildCount() == FEED.length);
        assertEquals(1, startupReports());
    }

    @Test
    public void offlineSplashShowsTheSavedFeedOnlyWhenItsStatusIsTrue() throws Exception {
        goOffline();
        RecyclerView nothingSaved = launch(FirstSplashActivity.class).findViewById(R.id.rvApplist);
        // With no network and nothing saved, no adapter is set at all, not even an empty one.
        assertNull(nothingSaved.getAdapter());
        // Offline, the first-launch task waits for a later launch.
        assertEquals("0", prefs().getString("gm", ""));

        // commit() writes at once, so the next launch already reads the saved feed.
        prefs().edit().putString("splash_json", "{\"status\":true,\"data\":[{\"name\":\"Saved App\",\"link\":\"http://localhost/a\"}]}").commit();
        RecyclerView saved = launch(FirstSplashActivity.class).findViewById(R.id.rvApplist);
        waitFor(() -> saved.getChildCount() == 1);
        assertArrayEquals(new String[]{"Saved App"}, shown(saved));

        prefs().edit().putString("splash_json", "{\"status\":false,\"data\":[{\"name\":\"Saved App\",\"link\":\"http://localhost/a\"}]}").commit();
        // A saved status of false leaves the grid without an adapter, even though the data holds
        // an app.
        assertNull(((RecyclerView) launch(FirstSplashActivity.class).findViewById(R.id.rvApplist)).getAdapter());
        // The second splash does not look at the status.
        RecyclerView row = launch(SecondSplashActivity.class).findViewById(R.id.rv_splash_apps);
        waitFor(() -> row.getChildCount() == 1);
        // Every launch in this test was offline, so no install report is logged.
        assertEquals(0, startupReports());
    }

    @Test
    public void unreadableFeedGivesAnEmptyGrid() throws Exception {
        // The current address is kept and put back in finally, so a failed assertion does not
        // leave later tests reading the missing file.
        String feed = System.getProperty("feed.url");
        // Pointing the feed at a file that does not exist makes the read fail. Unlike the offline
        // case, the grid then gets an adapter, but with 0 items.
        System.setProperty("feed.url", "file:/nonexistent/feed.json");
        try {
            RecyclerView grid = launch(FirstSplashActivity.class).findViewById(R.id.rvApplist);
            waitFor(() -> grid.getAdapter() != null);
            assertEquals(0, grid.getAdapter().getItemCount());
            assertTrue(AppConfig.apps.isEmpty());
            assertTrue(prefs().getString("splash_json", "").isEmpty());
        } finally {
            System.setProperty("feed.url", feed);
        }
    }

    @Test
    public void missingPermissionsAreAskedAtOnceAndRefusedStorageClosesTheSplash() {
        FirstSplashActivity splash = launch(FirstSplashActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        // containsAll lets the request include more permissions than these four.
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO", "android.permission.CALL_PHONE")));

        // Refusing only the audio permission leaves the splash open. Only the storage refusal
        // below closes it.
        splash.onRequestPermissionsResult(111, new String[]{"android.permission.RECORD_AUDIO"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(splash.isFinishing());

        splash.onRequestPermissionsResult(111, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        // startsWith lets the toast carry more text after this sentence.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void getStartedOpensTheSecondSplashWhoseOkClosesTheFirst() {
        FirstSplashActivity splash = launch(FirstSplashActivity.class);
        splash.findViewById(R.id.ll_getstart).performClick();
        // The second splash is started for a result with request code 1020. Results are fed back
        // by hand, because Robolectric does not run the started activity.
        ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(SecondSplashActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1020, started.requestCode);

        // A cancelled result keeps the first splash open. Only RESULT_OK finishes it.
        shadowOf(splash).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(splash.isFinishing());
        shadowOf(splash).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondSplashShowsTheFeedAndOpensStartCreationAndRate() throws Exception {
        SecondSplashActivity splash = launch(SecondSplashActivity.class);
        RecyclerView row = splash.findViewById(R.id.rv_splash_apps);
        waitFor(() -> row.getChildCount() == FEED.length);
        assertEquals(new HashSet<>(Arrays.asList(FEED)), new HashSet<>(Arrays.asList(shown(row))));
        // The banner ad answers "no fill": its card gives way to the more-apps icon.
        assertEquals(View.GONE, splash.findViewById(R.id.cv_native_ad).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_more).getVisibility());

        splash.findViewById(R.id.iv_start).performClick();
        // "Start" opens FirstScreenActivity_2, while "creation" starts nothing and only shows a
        // toast.
        assertEquals(FirstScreenActivity_2.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.findViewById(R.id.iv_creation).performClick();
        assertEquals("Creation Activity", ShadowToast.getTextOfLatestToast());
        splash.findViewById(R.id.iv_rate).performClick();
        // The rate button opens the store page for this package's id.
        assertEquals(Uri.parse("market://details?id=media.tool.callvoicechanger.developer"), shadowOf(splash).getNextStartedActivity().getData());
    }

    @Test
    public void shareSendsThePngOfTheBannerThroughTheFileProvider() throws Exception {
        SecondSplashActivity splash = launch(SecondSplashActivity.class);
        splash.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, which carries the image under EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertEquals("media.tool.callvoicechanger.developer.provider", image.getAuthority());
        byte[] head = new byte[4];
        // The file is image.png in the activity's external cache. Its first four bytes are the PNG
        // signature, so the banner was written in PNG form.
        try (FileInputStream in = new FileInputStream(new File(splash.getExternalCacheDir(), "image.png"))) {
            assertEquals(4, in.read(head));
        }
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }

    @Test
    public void moreAppsAndPrivacyOpenOnlineAndToastOffline() throws Exception {
        SecondSplashActivity splash = launch(SecondSplashActivity.class);
        // Waiting until the privacy link is set ensures the feed's links are loaded before the
        // buttons are tapped.
        waitFor(() -> AppConfig.privacyLink != null);
        splash.findViewById(R.id.iv_more).performClick();
        assertEquals(Uri.parse("http://localhost/more-apps"), shadowOf(splash).getNextStartedActivity().getData());
        splash.findViewById(R.id.iv_privacy).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Going offline after the launch shows that both buttons check connectivity at the moment
        // they are tapped.
        goOffline();
        splash.findViewById(R.id.iv_more).performClick();
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());
        splash.findViewById(R.id.iv_privacy).performClick();
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity consumes each intent it returns. After the two online ones were
        // taken, null means neither offline tap started anything.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backOpensExitWhoseConfirmClosesTheSplashAndCancelStays() {
        SecondSplashActivity splash = launch(SecondSplashActivity.class);
        splash.onBackPressed();
        ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), started.intent.getComponent().getClassName());
        // Back opens the exit screen for a result with request code 3, instead of closing the
        // splash at once.
        assertEquals(3, started.requestCode);

        // The exit grid reads adApps when it is created, so the list is set before the launch. One
        // item gives an item count of 1.
        AppConfig.adApps = new ArrayList<>(Arrays.asList(new AppItem("Ad App", "http://localhost/ad")));
        ExitActivity exit = launch(ExitActivity.class);
        RecyclerView grid = exit.findViewById(R.id.rv_exit_apps);
        assertEquals(1, grid.getAdapter().getItemCount());
        exit.findViewById(R.id.tv_exit_no).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
        // The exit screen's cancelled result is handed to the splash by hand, and the splash stays
        // open.
        shadowOf(splash).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(splash.isFinishing());

        ExitActivity confirm = launch(ExitActivity.class);
        confirm.findViewById(R.id.tv_exit_yes).performClick();
        assertTrue(confirm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // RESULT_OK from the exit screen finishes the splash, which also sets RESULT_OK as its own
        // result.
        shadowOf(splash).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
    }

    @Test
    public void privacyPageLoadsTheFeedsLink() {
        // The link is set directly, and the page is built without launch(), because only the
        // loaded URL is checked.
        AppConfig.privacyLink = "http://localhost/privacy";
        WebView page = Robolectric.buildActivity(WebActivity.class).setup().get().findViewById(R.id.web_privacy);
        assertEquals("http://localhost/privacy", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void tappingAnAppOpensItsLink() throws Exception {
        FirstSplashActivity splash = launch(FirstSplashActivity.class);
        RecyclerView grid = splash.findViewById(R.id.rvApplist);
        waitFor(() -> grid.getChildCount() == FEED.length);
        // Child 1 is "Ringtone Maker", and tapping it sends a VIEW intent with that app's link
        // from the feed.
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("http://localhost/apps/ringtone-maker"), open.getData());
    }
}
