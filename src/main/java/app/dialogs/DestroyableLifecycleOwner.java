/*
 * A LifecycleOwner whose registry can be moved to ON_DESTROY once: markDestroyed checks the
 * volatile destroyed flag so repeated calls do nothing, and it swallows any IllegalStateException
 * the registry throws.
 */
package app.dialogs;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class DestroyableLifecycleOwner implements LifecycleOwner {

    public final LifecycleRegistry registry;
    public volatile boolean destroyed;

    public DestroyableLifecycleOwner() {
        this.destroyed = false;
        this.registry = new LifecycleRegistry(this);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.registry;
    }

    public final void markDestroyed() {
        if (!destroyed) {
            destroyed = true;
            try {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            } catch (IllegalStateException ignored) {
                ignored.fillInStackTrace();
            }
        }
    }
}
