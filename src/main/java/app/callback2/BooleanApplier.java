/*
 * Applies one stored boolean to each ListenerTarget it receives: kind 0 sets the enabled flag and
 * any other kind sets the visible flag, with the kind and value fixed at construction.
 */
package app.callback2;

import app.media.ListenerTarget;
import app.media.util.Consumer;

public final class BooleanApplier implements Consumer {

    public final int kind;
    public final boolean value;

    public BooleanApplier(boolean booleanValue, int i) {
        this.kind = i;
        this.value = booleanValue;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        boolean z = this.value;
        ListenerTarget listenerTarget = (ListenerTarget) obj;
        switch (i) {
            case 0:
                listenerTarget.setEnabledFlag(z);
                return;
            default:
                listenerTarget.setVisibleFlag(z);
                return;
        }
    }
}
