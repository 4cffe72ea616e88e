// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package ads;

public class NativeAdData {
    public String navigationType;
    public String storeType;
    public String title;
    public String ctaText;
    public String domain;
    public String ageRestrictions;
    public String disclaimer;
    public String description;
    public DisclaimerInfo disclaimerInfo;
    public float rating;
    public int votes;
    public boolean hasVideo;

    public static class DisclaimerInfo {
        public int disclaimerType;
        public String disclaimerText;
    }
}
