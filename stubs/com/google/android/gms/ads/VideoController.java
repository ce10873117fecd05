// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the video part of a native ad.
package com.google.android.gms.ads;

public final class VideoController {

    /** There is never a video, so the callbacks are never called. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public float getAspectRatio() {
        return 0f;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
