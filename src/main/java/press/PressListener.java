package press;

/** Told when a view is pressed and released. */
public interface PressListener {
    void onPress();

    void onRelease();
}
