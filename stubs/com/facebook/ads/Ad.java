// Stand-in for the Facebook Audience Network SDK; ad services are not rebuilt: an ad server with nothing to serve.
package com.facebook.ads;

/** Any ad unit handed back to a listener. */
public interface Ad {
}
