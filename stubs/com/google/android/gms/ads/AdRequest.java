// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an ad request; it carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    /** The failure code that every load reports: no ad to show. */
    static final int ERROR_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
