// Stand-in for the ads SDK's AdListener (stubs/): there is no ad server here, so onAdClosed
// fires only from the stand-in InterstitialAd's show().
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
