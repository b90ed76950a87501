// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here.
package com.facebook.ads;

/** Why a request was not filled. */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
