package app.ads.callbacks;

public final class BooleanItem extends NamedItem {
    public boolean enabled;

    public BooleanItem(int code, String name, boolean enabled) {
        super(name, code);
        this.enabled = enabled;
    }
}
