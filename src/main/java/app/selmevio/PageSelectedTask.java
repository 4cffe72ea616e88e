package app.selmevio;

import app.config.RemoteConfig;

/** Remembers the new-user guide page the user reached (kind: which guide screen). */
public final class PageSelectedTask implements Runnable {

    public final int position;
    public final int kind;

    public PageSelectedTask(int position, int kind) {
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        RemoteConfig config = RemoteConfig.getInstance();
        config.setNewPersonGuidePage(position);
        config.saveConfig();
    }
}
