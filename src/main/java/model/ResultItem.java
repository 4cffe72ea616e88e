package model;

/** One entry of the result page's offer: its key, texts and images, read from the client config. */
public final class ResultItem {
    public String key;
    public String title;
    public String subtitle;
    public String extraOne;
    public String extraTwo;
    public String bottomImageUrl;
    public String mainImageUrl;
}
