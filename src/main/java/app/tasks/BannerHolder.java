package app.tasks;

/** The standard banner of a response, or its mediation result. */
public final class BannerHolder extends ContentHolderBase {
    public Banner banner;
    public MediationResult mediation;
    public boolean hasAdditionalAds;

    @Override
    public final int getContentCount() {
        return banner == null ? 0 : 1;
    }
}
