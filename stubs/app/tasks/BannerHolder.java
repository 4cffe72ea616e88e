// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class BannerHolder extends ContentHolderBase {
    public Object banner;
    public Object content;
    public Object mediation;
    public boolean hasAdditionalAds;

    @Override
    public int getContentCount() {
        return banner == null ? 0 : 1;
    }
}
