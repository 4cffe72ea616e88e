package actions;

import androidx.appcompat.app.AppCompatActivity;

import app.filelist.Dispatcher;
import app.popup.DatePickListener;

/** Marks queued on the main page's popup queue. RATE: the user went to rate the app; it shows nothing and passes its turn on. */
public enum Action implements DatePickListener {
    RATE;

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void show(AppCompatActivity activity, Dispatcher dispatcher) {
        dispatcher.current = null;
        dispatcher.dispatchNext(activity);
    }
}
