// Stand-in for the Google Mobile Ads SDK; ad services are not rebuilt: an ad server with nothing to serve.
package com.google.android.gms.ads;

/** Ad callbacks; every method is an empty hook for subclasses. */
public class AdListener {
    public void onAdClosed() {
    }

    /** @param errorCode 3 means no fill */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
