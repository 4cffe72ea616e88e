// Stand-in for myTarget's rewarded ad: never loads, never shows; holds its listener.
package com.my.target.ads;

public final class RewardedAd {
    public interface RewardedAdListener {
        void onReward(Reward reward, RewardedAd ad);
    }

    private RewardedAdListener listener;

    public RewardedAdListener getListener() {
        return listener;
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }
}
