// Stand-in for myTarget's reward of a rewarded ad; no ad ever fills, so none is earned here.
package com.my.target.ads;

public final class Reward {
    public final String type;

    public Reward() {
        this("default");
    }

    public Reward(String type) {
        this.type = type;
    }
}
