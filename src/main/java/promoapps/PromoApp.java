package promoapps;

/** An app promoted on the settings page. */
public final class PromoApp {
    public final String name;
    public final String packageName;

    public PromoApp(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }
}
