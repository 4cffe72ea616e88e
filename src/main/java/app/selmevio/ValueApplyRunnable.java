/*
 * Runnable that writes its value into RemoteConfig as the pending value and then saves the config;
 * modes 0, 1 and every other mode do the same two steps.
 */
package app.selmevio;

import app.config.RemoteConfig;

public final class ValueApplyRunnable
implements Runnable {
    public final int mode;
    public final int value;

    public ValueApplyRunnable(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                // The value is assigned first so that the save that follows includes it.
                RemoteConfig.getInstance().pendingValue = this.value;
                RemoteConfig.getInstance().saveConfig();
                break;
            }
            case 1: {
                RemoteConfig.getInstance().pendingValue = this.value;
                RemoteConfig.getInstance().saveConfig();
                break;
            }
            case 0: {
                RemoteConfig.getInstance().pendingValue = this.value;
                RemoteConfig.getInstance().saveConfig();
            }
        }
    }
}
