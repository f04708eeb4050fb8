// Stand-in for the Facebook Audience Network SDK (not served by any registry): an ad server with nothing to serve.
package com.facebook.ads;

/** Any ad unit handed back to a listener. */
public interface Ad {
}
