// Stand-in for the Google Mobile Ads SDK; ad services are not rebuilt: an ad server with nothing to serve.
package com.google.android.gms.ads;

/** An ad request; carries nothing, as nothing is ever served. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
