package app.ads;

/** The reward a rewarded ad grants. */
public class RewardData {
    public final String type;

    public RewardData(String type) {
        this.type = type;
    }
}
