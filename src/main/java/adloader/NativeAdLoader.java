package adloader;

/** The shared loader of native ads of one ad unit. */
public class NativeAdLoader extends AdLoader {
    public static NativeAdLoader instance;

    public final String adUnitId;

    public NativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
