// Stand-in for the ad service's AdListener (no ad server here): callbacks the app may override.
package com.google.android.gms.ads;

/**
 * The real AdListener also has onAdLoaded, onAdOpened and more; this one has only onAdClosed.
 */
public class AdListener {
    public void onAdClosed() {
    }
}
