package app.dialog;

import app.ads.AdsInitializer;

/** Work posted to the main thread (kind 12: the list no longer shows the file the shared player plays, so it stops). */
public final class DialogAction implements Runnable {
    public final int kind;

    public DialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        AdsInitializer.stopPlayback();
    }
}
