// Stand-in for the Facebook Audience Network SDK; ad services are not rebuilt: an ad server with nothing to serve.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty view in place of the "AdChoices" badge. */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
