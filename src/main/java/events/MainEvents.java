package events;

import androidx.appcompat.app.AppCompatActivity;

import app.filelist.Dispatcher;
import app.popup.DatePickListener;

/** Marks the main page puts on its popup queue. refresh: the page came back; the queued popups go on from here. */
public enum MainEvents implements DatePickListener {
    refresh;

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
