// Stand-in for the ads SDK's AdListener (stubs/): there is no ad server here, so no event ever fires.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
