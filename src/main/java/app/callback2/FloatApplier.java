/*
 * Passes its stored float, fixed at construction, to setValue on each ListenerTarget it receives.
 */
package app.callback2;

import app.media.ListenerTarget;
import app.media.util.Consumer;

public final class FloatApplier implements Consumer {

    public final float value;

    public FloatApplier(float floatValue) {
        this.value = floatValue;
    }

    @Override
    public final void invoke(Object obj) {
        ((ListenerTarget) obj).setValue(this.value);
    }
}
