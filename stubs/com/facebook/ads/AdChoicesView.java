// Stand-in for the Facebook Audience Network ad service, which is not rebuilt here: the
// AdChoices marker of a native ad, an empty plain layout.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdChoicesView extends LinearLayout {

    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
    }
}
