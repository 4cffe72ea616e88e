package app.ads.callbacks;

public final class BooleanItem extends NamedItem {
    public boolean enabled;

    public BooleanItem(int code, String name, boolean enabled) {
        super(name, code);
        this.enabled = enabled;
    }

    // The switch state and its id, as the click handler names them.
    public boolean getState() {
        return enabled;
    }

    public void setState(boolean state) {
        enabled = state;
    }

    public int getId() {
        return code;
    }
}
