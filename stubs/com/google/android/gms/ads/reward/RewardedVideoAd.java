// Stand-in for the Google Mobile Ads SDK: a rewarded ad that plays no video. Loading makes it
// ready at once; showing it runs the listener's callbacks in order and rewards every time.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    RewardedVideoAdListener listener;
    boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        loaded = true;
        // The loaded callback runs inside loadAd itself, whereas the SDK calls it later, after a
        // network load.
        listener.onRewardedVideoAdLoaded();
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem());
            listener.onRewardedVideoAdClosed();
        }
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }
}
