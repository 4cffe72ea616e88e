package app.task;

import android.view.View;

import app.rate.RippleDialog;

/** A task on a page whose work depends on kind: 25 shows the rating dialog's stars again after its intro. */
public final class DispatchTask implements Runnable {
    public final Object handler;
    public final int kind;

    public DispatchTask(Object handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25: {
                RippleDialog dialog = (RippleDialog) handler;
                for (View star : dialog.getStarViews()) {
                    star.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }
}
