// Stand-in for the Facebook Audience Network ad service, which is not rebuilt here: an ad
// that can be loaded (a load never fills).
package com.facebook.ads;

public interface Ad {

    void loadAd();

    boolean isAdInvalidated();
}
