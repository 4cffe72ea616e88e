package app.dialog;

import app.config.RemoteConfig;

/** Background work a page hands off (kind 11: the WhatsApp guide was finished, remember it). */
public final class DeferredAction implements Runnable {
    public final int kind;

    public DeferredAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        RemoteConfig config = RemoteConfig.getInstance();
        config.isWaGuideCompleted = true;
        config.saveConfig();
    }
}
