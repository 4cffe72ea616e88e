/*
 * Double-checked lazy holder: the first get calls the Callable under the instance lock and caches
 * the result, and later gets read the volatile flag without locking.
 */
package app.lazy;

import java.util.concurrent.Callable;

/** Makes its value once, on the first get. */
public class ProviderLazy {
    private final Callable<Object> provider;
    private volatile Object value;
    private volatile boolean made;

    public ProviderLazy(Callable<Object> provider) {
        this.provider = provider;
    }

    public Object get() {
        if (!made) {
            synchronized (this) {
                if (!made) {
                    try {
                        value = provider.call();
                    } catch (Exception e) {
                        // A failing provider leaves made false, so the next get calls it again.
                        throw new RuntimeException(e);
                    }
                    made = true;
                }
            }
        }
        return value;
    }
}
