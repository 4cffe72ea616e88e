// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.ads;

public class RewardData {
    public final String type;

    public RewardData(String type) {
        this.type = type;
    }
}
