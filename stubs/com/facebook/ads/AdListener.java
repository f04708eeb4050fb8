// Stand-in for the Facebook Audience Network SDK; ad services are not rebuilt: an ad server with nothing to serve.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
