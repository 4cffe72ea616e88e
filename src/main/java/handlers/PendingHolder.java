/*
 * A Runnable posted to run later on behalf of a page. For kind 22, the target is a
 * ScanResultFragment to reload. For any other kind, the target is a ForwardingHandler whose own
 * target is a WhatsAppRecoveryFragment to refresh.
 */
package handlers;

import app.recovery.ui.ScanResultFragment;
import app.recovery.ui.WhatsAppRecoveryFragment;
import app.tasks.ForwardingHandler;

/** Work posted back to a page after a background change: 22 reloads the chat results, 23 rechecks the WhatsApp rows. */
public final class PendingHolder implements Runnable {
    public final Object target;
    public final int kind;

    public PendingHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22: {
                ScanResultFragment fragment = (ScanResultFragment) target;
                // The fragment may have been detached between posting and running. In that case
                // nothing is loaded.
                if (fragment.isAdded()) {
                    fragment.loadData(false);
                }
                return;
            }
            default: {
                WhatsAppRecoveryFragment fragment = (WhatsAppRecoveryFragment) ((ForwardingHandler) target).target;
                // The handler's fragment reference can be null. Rows are refreshed only for an
                // attached fragment that already has its adapter.
                if (fragment != null && fragment.isAdded() && fragment.adapter != null) {
                    WhatsAppRecoveryFragment.refreshButtonState(fragment);
                }
            }
        }
    }
}
