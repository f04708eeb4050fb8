// Stand-in for the Facebook Audience Network SDK; ad services are not rebuilt: an ad server with nothing to serve.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers later on the main looper with "No fill", to whichever listener is set by then. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdListener current = listener;
            if (current != null) {
                current.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    /**
     * Always false here, unlike the SDK after a successful load.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show() {
    }

    /** Lets go of the listener, so a pending answer reaches no one. */
    public void destroy() {
        listener = null;
    }
}
