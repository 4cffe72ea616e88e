/*
 * When run, stores position as the guide page in the shared remote config and then saves it; kind
 * is kept but does not change what run does.
 */
package callbacks;

import app.config.RemoteConfig;

/** Remembers the WhatsApp guide page the user reached. */
public final class PositionTask implements Runnable {

    public final int position;
    public final int kind;

    public PositionTask(int position, int kind) {
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        RemoteConfig config = RemoteConfig.getInstance();
        config.setWaGuidePage(position);
        config.saveConfig();
    }
}
