package ads;

public abstract class SharedInstances {

    public static final FullGuestHelper firstHelper = new FullGuestHelper();
    public static final PopupHelper secondHelper = new PopupHelper();
    public static final MobileAdSdk mobileSdk = new MobileAdSdk();
}
