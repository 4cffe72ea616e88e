package app.ui;

/** Screen events that a callback object handles for its host. */
public interface UiEventListener {
    void launchPackageScreen();

    void onDismiss();
}
