// Stand-in for Google Mobile Ads' MobileAds: an ad service is not rebuilt, so this starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Both arguments are ignored.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
