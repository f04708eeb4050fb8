/*
 * Shows the call settings screen, where tapping the outgoing or incoming text opens the matching
 * setup activity, with ads around it. onCreate starts a Facebook interstitial behind a progress
 * dialog and a Facebook native banner, then applies two asset fonts and the click listeners. Each
 * onResume builds and loads a fresh AdMob interstitial, and a click shows it right after starting
 * the next activity, but only if it has finished loading. The ad callbacks, the five-second timer
 * and onDestroy share the three fields, setting an ad reference to null once it closes, fails or
 * is given up, so later checks find no ad.
 */
package media.tool.callvoicechanger.developer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class Call_Setting_Activity extends Activity {
	
	  /**
	   * Set in loadFacebookInterstitial and set to null on dismissal, error, timeout or destroy;
	   * onAdLoaded shows it only while it is still non-null.
	   */
	  private InterstitialAd facebookInterstitial;
	  /**
	   * Replaced by a new instance on every onResume; null after the ad closes or fails to load,
	   * which makes showAdMobInterstitial do nothing.
	   */
	  private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
	  /**
	   * Read by the five-second timer, the interstitial callbacks and onDestroy, so it must be
	   * assigned before any of them can run.
	   */
	  private ProgressDialog progressDialog;



	    /**
	     * With no ad, or one still loading, a click just opens the next screen with no ad.
	     */
	    private void showAdMobInterstitial() {
	        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
	        	 adMobInterstitial.show();
	        }
	    }

	    private void loadAdMobInterstitial(Context context) {
	         // A new ad object replaces any earlier one, so an ad loaded before the last resume is
	         // dropped.
	         adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
	         adMobInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
	         adMobInterstitial.loadAd(new AdRequest.Builder().build());
	         // Setting the field to null on close or load failure makes showAdMobInterstitial skip
	         // it until the next onResume loads another.
	         adMobInterstitial.setAdListener(new AdListener() {
	             @Override
	             public void onAdClosed() {
	                 super.onAdClosed();
	                 adMobInterstitial = null;
	             }

	             @Override
	             public void onAdFailedToLoad(int i) {
	                 super.onAdFailedToLoad(i);
	                adMobInterstitial = null;
	                 Log.i("dsityadmobintr", "onAdFailedToLoad: "+i);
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
     * Loads a Facebook native banner and, when it arrives, inflates fb_banner_native_ads into
     * adView and fills it from the ad's fields; a load error hides the cv_native_ad card instead.
     */
    private void loadFacebookNativeBanner(Context context, NativeAdLayout adView) {
        // A one-element array lets the anonymous listener, which can only capture effectively
        // final locals, store the inflated layout.
        LinearLayout adLayout[];
        adLayout = new LinearLayout[1];
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, getString(R.string.fb_banner_native));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {

            }



            @Override
            public void onAdLoaded(Ad ad) {
               Log.e("divrsity","onAdLoaded: "+ad);
                 findViewById(R.id.cv_native_ad).setVisibility(View.VISIBLE);
                // Ignores callbacks for any ad other than the one created here.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Unregister last ad
                nativeBannerAd.unregisterView();

                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflate the Ad view.
                adLayout[0] = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adView, false);
                // Clearing the container first means a second load replaces the old layout instead
                // of stacking beside it.
                adView.removeAllViews();
                adView.addView(adLayout[0]);

                // Add the AdChoices icon
                RelativeLayout adChoicesContainer = adLayout[0].findViewById(R.id.ad_choices_container);
                // The AdChoices icon is inserted at index 0 of its emptied container.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, adView);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adLayout[0].findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adLayout[0].findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adLayout[0].findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = adLayout[0].findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adLayout[0].findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // The clickable areas of the ad.
                List< View > clickableViews = new ArrayList<>();
                // Only the title and the button respond to taps; the icon view is passed
                // separately as the ad's icon.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeBannerAd.registerViewForInteraction(adLayout[0], nativeAdIconView, clickableViews);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("diversity","onError: "+error.getErrorMessage() );
                findViewById(R.id.cv_native_ad).setVisibility(View.GONE);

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
    /**
     * Shows a progress dialog, then loads a Facebook interstitial that is shown as soon as it
     * loads; the dialog closes on load, on error or when the timer fires.
     */
    private void loadFacebookInterstitial(){
        progressDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        progressDialog.setMessage("Loading Ads..");
        progressDialog.show();
        // Give up on the interstitial if it has not shown within five seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the dialog is still up after 5000 ms, the ad has not loaded. The dialog then
                // closes and the field becomes null, so a later onAdLoaded finds null and shows
                // nothing.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    facebookInterstitial = null;
                }
            }
        }, 5000);
        // With cancel off, the back key does not close the dialog; only a load, an error or the
        // timer does.
        progressDialog.setCancelable(false);
        facebookInterstitial = new InterstitialAd(Call_Setting_Activity.this, getString(R.string.fb_interstitial));
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
             @Override
             public void onInterstitialDisplayed(Ad ad) {
                 // Interstitial displayed callback
             }

             @Override
             public void onInterstitialDismissed(Ad ad) {
                 facebookInterstitial = null;
             }

             @Override
             public void onError(Ad ad, AdError adError) {
                 Log.i("hr", "onError:n "+ adError.getErrorCode() +" " +   adError.getErrorMessage());
                 facebookInterstitial = null;
                 progressDialog.dismiss();
             }

             @Override
             public void onAdLoaded(Ad ad) {
                 // The null check drops an ad that loads after the timeout or after onDestroy has
                 // set the field to null.
                 if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                     progressDialog.dismiss();
                     facebookInterstitial.show();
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
         });
         facebookInterstitial.loadAd();

    }
    /**
     * A public method taking a View is the form Android uses for onClick handlers named in a
     * layout.
     */
    public void go_back(View v) {
    	finish();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_setting_activity);

		// The interstitial's dialog covers the screen while the fonts and listeners below are set
		// up.
		loadFacebookInterstitial();
		loadFacebookNativeBanner(this,findViewById(R.id.native_banner_ad_container));


		TextView titleText,outgoingText,incomingText,subtitleText;
		
		titleText = (TextView) findViewById(R.id.TextView01);
		 outgoingText = (TextView) findViewById(R.id.TextView02);
		 subtitleText = (TextView) findViewById(R.id.textView1);
		incomingText= (TextView) findViewById(R.id.textView2);

	    // The first font goes to the title, the second to the other three texts.
	    Typeface myfont =Typeface.createFromAsset(getAssets(),"arial_round_style.otf");
	    Typeface myfont2 =Typeface.createFromAsset(getAssets(),"arial_round_style2.otf");
	
		titleText.setTypeface(myfont);
		incomingText.setTypeface(myfont2);
		outgoingText.setTypeface(myfont2);
		subtitleText.setTypeface(myfont2);
		

		// These find the same views already held in outgoingText and incomingText, just under new
		// names.
		TextView outgoing = (TextView)findViewById(R.id.TextView02);
		TextView incoming = (TextView)findViewById(R.id.textView2);
		
		
		incoming.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The setup screen is started first, and the AdMob ad is shown right after only if
				// one has loaded.
				startActivity(new Intent(getApplicationContext(),Set_Incoming_Call_Activity.class));
                 showAdMobInterstitial();

				
			}
		});
		
		

		outgoing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(),Set_Outgoing_Call_Activity.class));
                 showAdMobInterstitial();

				
			}
		});
		
	}
	

	
	/**
	 * Both handlers have empty bodies, so calling them has no effect; navigation to the setup
	 * screens happens in the listeners set in onCreate.
	 */
	public void setting_incoming_call(View v)
	{
		
	}
	
	public void setting_outgoing_call(View v)
	{
		
	}


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The interstitial is destroyed and the loading dialog dismissed; the pending five-second
        // timer finds the dialog closed.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
          // Loading on every resume means that returning from a setup screen prepares a new ad for
          // the next click.
          loadAdMobInterstitial(this);
		
	}

}
