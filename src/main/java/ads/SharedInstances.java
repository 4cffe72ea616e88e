package ads;

public abstract class SharedInstances {

    public static final FullGuestHelper firstHelper = new FullGuestHelper();
    public static final PopupHelper secondHelper = new PopupHelper();
    public static final MobileAdSdk mobileSdk = new MobileAdSdk();

    // The shared banners under the names the mode controller reads them by.
    public static final BaseBannerAd primary = firstHelper;
    public static final BaseBannerAd secondary = secondHelper;
}
