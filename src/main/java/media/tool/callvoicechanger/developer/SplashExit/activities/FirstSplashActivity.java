/*
 * Implements the first splash screen: a full-screen activity that, on creation, runs a one-time
 * startup task gated by the "gm" preference, asks for storage, phone and audio permissions, and
 * sets up a four-column grid for an app list. App lists arrive from AppListLoader through
 * onAppsLoaded and are cached in AppConfig statics. When offline, they are rebuilt from the
 * "splash_json" string saved in AppConfig. loadSplashContent also fills the native ad container
 * with a com.facebook.ads NativeAd. Tapping the get-started view opens SecondSplashActivity with
 * request 1020, and a RESULT_OK from it closes this screen too. A network-change receiver is
 * registered on each resume and unregistered on each pause.
 */
package media.tool.callvoicechanger.developer.SplashExit.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import codec.StringHelper;
import task.StartupTask;
import config.AppConfig;
import adapter.AppListAdapter;
import model.AppItem;
import loader.AppListLoader;
import loader.AppListLoader.AppListCallback;

import media.tool.callvoicechanger.developer.R;
import media.tool.callvoicechanger.developer.SplashExit.Receiver.NetworkChangeReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstSplashActivity extends AppCompatActivity implements AppListCallback, View.OnClickListener {

    /**
     * Static preference handle shared by every instance; assigned in fetchStartupData from the
     * private preference file named after the package.
     */
    static SharedPreferences preferences;
    /**
     * Editor used only for writing "gm" = "1" once the startup task has been started.
     */
    static SharedPreferences.Editor preferencesEditor;

    private AppListAdapter adapter;

    private AppListLoader appLoader;

    private NetworkChangeReceiver networkReceiver;

    private RecyclerView appList;
    /**
     * Last value read from the "gm" preference: "" before the first write, "0" while the startup
     * task is pending, "1" once it has been started.
     */
    String gmState;
    /**
     * Not assigned anywhere in this class, so it keeps its default 0 and the "gm" initialisation
     * in fetchStartupData depends only on the stored value.
     */
    private int launchStage;

    /**
     * Builds a new adapter on each call, so the grid shows exactly the passed list; the list
     * reference itself is handed to AppListAdapter.
     */
    private void showApps(ArrayList<AppItem> appsArray) {
        appList.setVisibility(View.VISIBLE);
        adapter = new AppListAdapter(this, appsArray);
        appList.setAdapter(adapter);
    }

    /**
     * On API 23+, adds the permission to permissionsList when it is not granted. Returns false
     * only when it is missing and the system would show no rationale, as on a first request or
     * after "don't ask again". A granted permission, or any pre-M device, returns true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    /**
     * Callback from AppListLoader, where isAdsFeed tells which feed answered. Main-feed results
     * are stored in AppConfig.apps and displayed; ad-feed results are only stored in
     * AppConfig.adApps.
     */
    @Override
    public void onAppsLoaded(ArrayList<AppItem> appsArray, boolean isAdsFeed) {
        if (!isAdsFeed) {
            if (appsArray != null && appsArray.size() > 0) {
                AppConfig.apps = appsArray;
            } else {
                // A null or empty main feed becomes a fresh empty list, so AppConfig.apps is
                // non-null afterwards and showApps still resets the grid to empty.
                AppConfig.apps = new ArrayList<>();
                appsArray = AppConfig.apps;
            }
            showApps(appsArray);
        } else {
            // Null or empty becomes a new empty list, so the size() check in loadSplashContent
            // works on a real list.
            AppConfig.adApps = appsArray == null || appsArray.size() <= 0 ? new ArrayList<>() : appsArray;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1020 is the SecondSplashActivity launch in onClick, which answers RESULT_OK when
        // its exit screen succeeds; only 1020 is started in this class.
        if ((requestCode == 1020 && resultCode == RESULT_OK) || (requestCode == 1023 && resultCode == RESULT_OK)) {
            finish();
        }
    }

    /**
     * Empty body consumes the back key, so back never leaves this screen.
     */
    public void onBackPressed() {
    }

    public void onClick(View v) {
        if (v.getId() == R.id.ll_getstart)
            startActivityForResult(new Intent(this, SecondSplashActivity.class), 1020);
    }

    /**
     * No feed is requested here; the grid has no adapter until showApps runs from onAppsLoaded or
     * loadSplashContent.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_first_splash);
        this.appLoader = new AppListLoader();
        // The app's display name is the only argument handed to StartupTask.
        fetchStartupData(getResources().getString(R.string.app_name));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }
        
        this.appList = (RecyclerView) findViewById(R.id.rvApplist);
        this.appList.setHasFixedSize(true);
        // Four spans, vertical scrolling, not reversed.
        GridLayoutManager lm = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        this.appList.setLayoutManager(lm);
    }

    // Runs the startup task once, tracked by the "gm" preference ("0" pending, "1" done)
    private void fetchStartupData(String appName) {
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        this.gmState = preferences.getString("gm", "");
        // On a first launch the missing key is written as "0" with a synchronous commit and
        // re-read, so the check below sees "0".
        if (this.launchStage == 0 && this.gmState.equals("")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("gm", "0");
            editor.commit();
            this.gmState = preferences.getString("gm", "");
        }
        // Offline launches leave "gm" at "0", so the task is attempted again on a later online
        // launch.
        if (AppConfig.isOnline(this)) {
            try {
                if (this.gmState.equals("0")) {
                    // execute runs asynchronously, so "gm" becomes "1" as soon as the task is
                    // started, not when it finishes. If starting it throws, the write is skipped
                    // and "gm" stays "0".
                    new StartupTask(getApplicationContext()).execute(new String[]{appName});
                    preferencesEditor = preferences.edit();
                    preferencesEditor.putString("gm", "1");
                    preferencesEditor.commit();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Gathers every listed permission that is not yet granted and requests them in one dialog with
     * code 111, whose answer arrives in onRequestPermissionsResult.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList();
            List<String> permissionsList = new ArrayList();
            if (!addPermission(permissionsList, "android.permission.READ_EXTERNAL_STORAGE")) {
                permissionsNeeded.add("Read Storage");
            }
            if (!addPermission(permissionsList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionsNeeded.add("Write Storage");
            }
            if (!addPermission(permissionsList, "android.permission.READ_PHONE_STATE")) {
                permissionsNeeded.add("Write Storage");
            }
            if (!addPermission(permissionsList, "android.permission.STORAGE")) {
                permissionsNeeded.add("Write Storage");
            }
            if (!addPermission(permissionsList, "android.permission.RECORD_AUDIO")) {
                permissionsNeeded.add("Write Storage");
            }
            if (!addPermission(permissionsList, "android.permission.CALL_PHONE")) {
                permissionsNeeded.add("Write Storage");
            }
            // When everything is already granted, nothing is requested and no result callback
            // follows.
            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 111);
            }
        }
    }

    private void requestAppsFeed() {
        // Main feed: passes the decoded endpoint string with isAdsFeed false, so onAppsLoaded
        // treats the reply as the app list.
        this.appLoader.requestFeed(this, StringHelper.decode("59AA6469C242B71DD8C5967B6D391D58DAD88FDFC1E8E413EE4E03B3B182E3A978AB9C1D562F63224993331EBCA508B2"), false);
    }

    private void requestAdsFeed() {
        // Ad feed: same loader, but with isAdsFeed true, so the reply goes only to
        // AppConfig.adApps.
        this.appLoader.requestFeed(this, StringHelper.decode("59AA6469C242B71DD8C5967B6D391D584F176E94DE742A68124E4A95FD3A341D9DD2D53AC0D5C36EDC2404BD25A9D163"), true);
    }

    /**
     * When online, requests the main feed, loads the native ad, and requests the ad feed only if
     * AppConfig.adApps is empty. It then shows AppConfig.apps at once if it has entries, or
     * otherwise requests the main feed again. When offline, it falls back to loadCachedJson. Both
     * AppConfig lists must be non-null here.
     */
    public void loadSplashContent() {
        if (AppConfig.isOnline(this)) {
            requestAppsFeed();

            NativeAdLayout nativeAdLayout;

            nativeAdLayout = findViewById(R.id.native_ad_container);

            loadNativeAd(this, nativeAdLayout);

            if (AppConfig.adApps.size() <= 0) {
                requestAdsFeed();
            }
            if (AppConfig.apps.size() > 0) {
                showApps(AppConfig.apps);
                return;
            }
            requestAppsFeed();
            return;
        }
        loadCachedJson();
    }

    /**
     * Reads "splash_json", which is expected to be an object with a boolean "status", optional
     * "ac_link" and "privacy_link", and a "data" array. Links replace the AppConfig values only
     * when non-empty, and apps are shown only when status is true and data is non-empty. A missing
     * "status" or "data" throws JSONException, which is logged and leaves the grid untouched.
     */
    private void loadCachedJson() {
        JSONObject jsonObject;
        JSONArray jsonArray;
        String responseGet = AppConfig.getSavedString(FirstSplashActivity.this, "splash_json");

        if (!TextUtils.isEmpty(responseGet)) {
            try {
                jsonObject = new JSONObject(responseGet);

                Boolean status = jsonObject.getBoolean("status");
                if (status) {
                    // optString yields "" for an absent key, so the isEmpty test is what skips
                    // missing links.
                    if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                        AppConfig.ac_link = jsonObject.optString("ac_link");
                    }
                    if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                        AppConfig.privacyLink = jsonObject.optString("privacy_link");
                    }
                    jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() != 0) {
                        showApps(this.appLoader.parseApps(jsonArray));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the ad with the fb_native placement id. On success it inflates the ad layout into
     * frameLayout and binds the ad's fields; on error it only logs, leaving the container empty.
     */
    public void loadNativeAd(final Context context, NativeAdLayout frameLayout) {
        NativeAd nativeAd = new NativeAd(FirstSplashActivity.this, getString(R.string.fb_native));

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("hik's", "onError:n "+adError.getErrorCode()+" "+adError.getErrorMessage() );

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                nativeAd.unregisterView();


                LayoutInflater inflater = LayoutInflater.from(context);
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.s_ad_unit_fb_second_splash, frameLayout, false);
                // addView appends without clearing the container, so each successful load adds one
                // more ad view.
                frameLayout.addView(adView);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // The ad-choices control replaces whatever the container held and sits at index 0.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, frameLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's layout space when the ad has no
                // call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Register the title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // load the ad
        nativeAd.loadAd();
    }

    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume; a new receiver is created on every resume.
        unregisterReceiver(this.networkReceiver);
    }

    /**
     * Handles request 111. Both storage permissions are pre-set to 0 (PERMISSION_GRANTED), so any
     * storage permission left out of the request because it was already granted counts as granted.
     * Example: permissions [RECORD_AUDIO] with results [-1] leaves both storage entries at 0, so
     * nothing happens. A denied storage permission shows a toast and finishes the activity.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {
            Map<String, Integer> perms = new HashMap();
            int i = 0;
            perms.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(0));
            perms.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(0));
            while (i < permissions.length) {
                perms.put(permissions[i], Integer.valueOf(grantResults[i]));
                i++;
            }
            // Empty branch: with both storage permissions granted, the screen simply carries on.
            if ((perms.get("android.permission.READ_EXTERNAL_STORAGE").intValue() == 0
                    && perms.get("android.permission.WRITE_EXTERNAL_STORAGE").intValue() == 0)
                    || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            } else {
                Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected void onResume() {
        super.onResume();
        // The receiver is given this activity; a fresh one is created and registered each time the
        // screen resumes.
        this.networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
