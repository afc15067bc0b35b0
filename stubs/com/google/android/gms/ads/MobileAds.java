// Stand-in for the ad service's MobileAds (no ad server here): there is nothing to initialize.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, where the real initialize sets up the ads SDK for the given application ID.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
