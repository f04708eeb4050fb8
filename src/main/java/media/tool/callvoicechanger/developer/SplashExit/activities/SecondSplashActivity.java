/*
 * Implements the second splash / home screen. On creation it shows a non-cancelable loading dialog
 * while a com.facebook.ads interstitial loads, sets the title font, and prepares a one-row
 * horizontal app list. On every resume it loads a Google Mobile Ads interstitial, which is shown
 * when the user starts the main screen or presses back. Back opens ExitActivity with request 3. A
 * RESULT_OK from ExitActivity finishes this screen with RESULT_OK, which FirstSplashActivity's
 * 1020 handler turns into closing that screen as well. loadAds fills a native banner and a
 * shuffled app list from the feeds, or from the cached "splash_json" when offline. The remaining
 * buttons rate the app, share a banner image, open the "more" link and show the privacy page.
 */
package media.tool.callvoicechanger.developer.SplashExit.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import codec.StringHelper;
import config.AppConfig;
import adapter.AppListAdapter;
import model.AppItem;
import loader.AppListLoader;
import loader.AppListLoader.AppListCallback;

import media.tool.callvoicechanger.developer.FirstScreenActivity_2;
import media.tool.callvoicechanger.developer.R;
import media.tool.callvoicechanger.developer.SplashExit.Receiver.NetworkChangeReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondSplashActivity extends AppCompatActivity implements AppListCallback, View.OnClickListener {

    RecyclerView appList;
    /**
     * Singleton obtained from AppConfig.getInstance in onCreate.
     */
    private AppConfig appConfig;
    private AppListAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    private TextView tv;
    private AppListLoader appLoader;
    private NetworkChangeReceiver networkReceiver;
    /**
     * Holds the URI of the image written by the most recent shareImg call.
     */
    private Uri uri;


    /**
     * Span count 1 with HORIZONTAL orientation gives a single row that scrolls sideways.
     */
    private void setupAppList() {
        appList = findViewById(R.id.rv_splash_apps);
        appList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        appList.setLayoutManager(layoutManager);
    }


    /**
     * Writes the banner mipmap as a PNG to image.png in the external cache directory, overwriting
     * any earlier copy. It then opens a chooser carrying that image plus a store link for this
     * package. A write failure is rethrown unchecked from the click.
     */
    private void shareImg() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.banner);

        File cachePath = new File(getExternalCacheDir() + "/image.png");
        try {
            FileOutputStream fos = new FileOutputStream(cachePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Share through the FileProvider as a content URI
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", cachePath);
        } else {
            uri = Uri.fromFile(cachePath);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }


    // loading dialog for the facebook interstitial
    private ProgressDialog pd_fb;
    /**
     * Facebook interstitial; set to null on dismissal, on error, on the five-second timeout and in
     * onDestroy, so later null checks see no ad.
     */
    private InterstitialAd interstitialAd;

    /**
     * Google interstitial, rebuilt on every resume and set to null when closed or when loading
     * fails.
     */
    private com.google.android.gms.ads.InterstitialAd  mInterstitialAd_gma;

    /**
     * Shows the Google interstitial only when it has finished loading; otherwise the call does
     * nothing.
     */
    private void showAdMobAd() {

        if (mInterstitialAd_gma != null && mInterstitialAd_gma.isLoaded()) {
            mInterstitialAd_gma.show();
        }
    }

    /**
     * Shows the dialog, arms a five-second timeout, then loads the interstitial. The ad is shown
     * only if it loads while interstitialAd is still set.
     */
    private void loadFacebookAd() {
        // loading dialog shown while the interstitial loads
        pd_fb = new ProgressDialog(SecondSplashActivity.this,R.style.FbAdDialogStyle);
        pd_fb.setMessage("Loading Ads..");
        pd_fb.show();


        // The Handler is created on the UI thread, so the timeout runs there. If the dialog is
        // still up after 5000 ms, the ad reference is dropped so a late load is ignored.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                // dismiss the loading dialog after five seconds if it is still showing
                if (pd_fb.isShowing()) {
                    pd_fb.dismiss();
                    interstitialAd = null;
                }

            }}, 5000);

        // Set after show but still in effect: back cannot close the loading dialog.
        pd_fb.setCancelable(false);
        interstitialAd = new InterstitialAd(SecondSplashActivity.this, getString(R.string.fb_interstitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

                interstitialAd = null;

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.i("hr", "onError:n "+adError.getErrorCode()+" "+adError.getErrorMessage() );

               // An error closes the dialog at once instead of waiting for the timeout.
               interstitialAd = null;
                pd_fb.dismiss();


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad


                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    pd_fb.dismiss();
                    interstitialAd.show();

                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    /**
     * Same parsing as the first splash, but without the "status" check; a missing "data" array
     * throws JSONException, which is only logged.
     */
    private void loadCachedJson() {
        JSONObject jsonObject;
        JSONArray jsonArray;
        String responseGet = AppConfig.getSavedString(SecondSplashActivity.this, "splash_json");

        if (!TextUtils.isEmpty(responseGet)) {
            try {
                jsonObject = new JSONObject(responseGet);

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
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a new ad on each call, replacing any earlier one, with the admob_interstitial unit
     * id and a default request.
     */
    private void loadAdMobAd(Context context) {


        mInterstitialAd_gma = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAd_gma.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        mInterstitialAd_gma.loadAd(adRequest);
        mInterstitialAd_gma.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Cleared after closing so showAdMobAd cannot reuse the shown ad; the next resume
                // loads a new one.
                mInterstitialAd_gma = null;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                mInterstitialAd_gma = null;

                // ad failed to load
                Log.i("dsityadmobintr", "onAdFailedToLoad: "+errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }
    
    /**
     * Loads a NativeBannerAd with the fb_banner_native placement. On error it hides the ad card
     * and shows iv_more; on load it does the reverse, then fills frameLayout with the ad layout.
     */
    private void loadBannerNativeAd(Context context, NativeAdLayout frameLayout) {

        // A one-element array lets the anonymous listener assign the inflated view, since captured
        // locals must be effectively final.
        final LinearLayout[] adView = new LinearLayout[1];

        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));

        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                CardView cv = findViewById(R.id.cv_native_ad);
                cv.setVisibility(View.GONE);

                ImageView iv = findViewById(R.id.iv_more);
                iv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: "+ad);
                CardView cv = findViewById(R.id.cv_native_ad);
                // Visibility is switched before the identity check below, so even an early return
                // leaves the card visible.
                cv.setVisibility(View.VISIBLE);

                ImageView iv = findViewById(R.id.iv_more);
                iv.setVisibility(View.GONE);

                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignore callbacks for any other ad
                    return;
                }
                // Unregister last ad
                nativeBannerAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflate the Ad view into the ad container.
                adView[0] = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, frameLayout, false);
                // Clearing first keeps a single ad view in the container across repeated loads.
                frameLayout.removeAllViews();
                frameLayout.addView(adView[0]);

                // Create native UI using the ad metadata.
                RelativeLayout adChoicesContainer = adView[0].findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, frameLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                TextView nativeAdTitle = adView[0].findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView[0].findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView[0].findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIcon = adView[0].findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView[0].findViewById(R.id.native_ad_call_to_action);
                // Set the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the title and CTA button to listen for clicks.
                nativeBannerAd.registerViewForInteraction(adView[0], nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();

    }

    /**
     * Shuffles the given list in place. When it is AppConfig.apps, the shared list itself is
     * reordered, so the order changes on every call.
     */
    private void showApps(ArrayList<AppItem> appsArray) {

        Collections.shuffle(appsArray);

        this.appList.setVisibility(View.VISIBLE);
        this.adapter = new AppListAdapter(this, appsArray);
        this.appList.setAdapter(this.adapter);
    }

    /**
     * Opens AppConfig.ac_link in whatever app handles it. A null or empty link, or any failure to
     * start the activity, shows the connection toast.
     */
    private void openAcLink() {
        try {
            if (AppConfig.ac_link != null && !AppConfig.ac_link.equals("")) {
                Uri uri = Uri.parse(AppConfig.ac_link);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                Toast.makeText(SecondSplashActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(SecondSplashActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 is the ExitActivity started from onBackPressed; the result is passed on to
        // this activity's caller.
        if (resultCode == RESULT_OK && requestCode == 3) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Back never finishes directly: it starts ExitActivity and then shows the Google interstitial
     * over it if one is loaded.
     */
    public void onBackPressed() {

        Intent exitIntent = new Intent(SecondSplashActivity.this, ExitActivity.class);
        startActivityForResult(exitIntent, 3);
        showAdMobAd();

    }

    public void onClick(View v) {
        Toast t;
        // Cases that assign t break out to show it after the switch; the others return, and
        // unknown ids do nothing.
        switch (v.getId()) {

            case R.id.iv_start:
                {
                    startActivity(new Intent(this, FirstScreenActivity_2.class));
                    showAdMobAd();
                }
                return;
            case R.id.iv_creation:
                {
                    t = Toast.makeText(this, "Creation Activity", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.iv_rate:
                rateApp();
                return;
            case R.id.iv_share:
                shareImg();
                return;
            case R.id.iv_more:
                if (AppConfig.isOnline(this)) {
                    openAcLink();
                    return;
                } else {
                    t = Toast.makeText(SecondSplashActivity.this, "Please Check Internet Connenction", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.iv_privacy:
                // Requires both connectivity and a non-null privacyLink; WebActivity is started
                // without extras.
                if (AppConfig.isOnline(this) && AppConfig.privacyLink != null) {
                    startActivity(new Intent(SecondSplashActivity.this, WebActivity.class));
                    return;
                } else {
                    t = Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT);
                }
                break;
            default:
                return;
        }
        t.show();

    }



    /**
     * Neither feed nor the banner is requested here; loadAds does that.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_second_splash);

        this.appLoader = new AppListLoader();
        this.appConfig = AppConfig.getInstance(this);
        // The dialog appears right after the layout is set, so the screen is blocked for up to
        // five seconds or until the ad appears or fails.
        loadFacebookAd();


        this.tv = (TextView) findViewById(R.id.txt_app_name);
        this.tv.setTypeface(AppConfig.getTypeface(this));
        setupAppList();
    }


    /**
     * The ad is destroyed and the reference dropped so the listener's null checks see no ad.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume, pairing each register with one unregister.
        unregisterReceiver(this.networkReceiver);
    }

    protected void onResume() {
        super.onResume();
        // Each resume builds a fresh Google interstitial, replacing any that was loaded but not
        // shown.
        loadAdMobAd(this);
        this.networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Uses the market: scheme; if no app handles it, ActivityNotFoundException shows the
     * connection toast.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }

    private final void requestAppsFeed() {
        this.appLoader.requestFeed(this, StringHelper.decode("59AA6469C242B71DD8C5967B6D391D58DAD88FDFC1E8E413EE4E03B3B182E3A978AB9C1D562F63224993331EBCA508B2"), false);
    }

    private final void requestAdsFeed() {
        this.appLoader.requestFeed(this, StringHelper.decode("59AA6469C242B71DD8C5967B6D391D584F176E94DE742A68124E4A95FD3A341D9DD2D53AC0D5C36EDC2404BD25A9D163"), true);
    }

    /**
     * When online, loads the native banner, requests the main feed, and requests the ad feed only
     * if AppConfig.adApps is empty. It then shows the cached AppConfig.apps if non-empty, or
     * otherwise requests the main feed again. When offline, it reads the saved JSON.
     */
    public void loadAds() {
        if (AppConfig.isOnline(this)) {
            NativeAdLayout nativeAdLayout;

            nativeAdLayout = findViewById(R.id.native_banner_ad_container);

            loadBannerNativeAd(this, nativeAdLayout);

            requestAppsFeed();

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
     * Null lists become empty ones. Ad-feed results are only stored, while main-feed results are
     * stored and then shown, which shuffles AppConfig.apps in place.
     */
    @Override
    public void onAppsLoaded(ArrayList<AppItem> appList, boolean isAdsFeed) {
        if (isAdsFeed) {
            if (appList == null) {
                appList = new ArrayList();
            }
            AppConfig.adApps = appList;
            return;
        }
        if (appList == null) {
            appList = new ArrayList();
        }
        AppConfig.apps = appList;
        showApps(AppConfig.apps);
    }


}
