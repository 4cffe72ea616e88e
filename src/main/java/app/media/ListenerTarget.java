package app.media;

/** A listener that the appliers in app.callback2 set values on. */
public interface ListenerTarget {
    void setEnabledFlag(boolean enabled);

    void setVisibleFlag(boolean visible);

    void setValue(float value);

    void bind(int index, ValueHolder first, ValueHolder second);
}
