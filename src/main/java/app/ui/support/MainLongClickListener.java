/*
 * Long-press handler that flips activity.randomCode between 100 and a random value from 10 to 99,
 * then dispatches the new value with DispatchRunnable kind 11 on the UI thread.
 */
package app.ui.support;

import android.view.View;

import melbenex.photosrecovery.allrecovery.MainActivity;

import app.tasks.DispatchRunnable;

public final class MainLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public MainLongClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final boolean onLongClick(View view) {
        // Toggle between 100 and a random value from 10 to 99
        if (this.activity.randomCode > 99) {
            // Math.random is in [0,1), so times 9 plus 1 is in [1,10) and times 10 is in [10,100);
            // the cast truncates. For example 0.5 gives 5.5, then 55.
            int code = (int) ((Math.random() * (double) 9 + (double) 1) * (double) 10);
            this.activity.randomCode = code;
        } else {
            this.activity.randomCode = 100;
        }

        MainActivity activity = this.activity;
        int code = activity.randomCode;
        DispatchRunnable runnable = new DispatchRunnable(activity, code, 11);
        activity.runOnUiThread(runnable);
        // Returning true consumes the long press, so no click is delivered for it.
        return true;
    }
}
