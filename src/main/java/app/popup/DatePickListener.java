package app.popup;

import androidx.appcompat.app.AppCompatActivity;

import app.filelist.Dispatcher;

/** A popup waiting its turn in the main page's popup queue ({@link Dispatcher} mode 4). */
public interface DatePickListener {
    /** True while the popup is on screen; the next one waits for it. */
    boolean isActive();

    /** Shows the popup on the activity; the dispatcher's next popup follows when it closes. */
    void show(AppCompatActivity activity, Dispatcher dispatcher);

    /** Popups of a higher priority show first. */
    default int getPriority() {
        return 0;
    }
}
