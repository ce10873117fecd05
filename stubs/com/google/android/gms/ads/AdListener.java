// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the events of an ad load.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }
}
