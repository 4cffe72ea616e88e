// Stands in for a media player's network type observer internals (renamed in this tree): called members only, no work.
package network;

import java.lang.ref.WeakReference;

public class NetworkTypeNotifier {
    public WeakReference<Object> listenerRef = new WeakReference<>(null);
    public final Monitor monitor = new Monitor();

    public static class Monitor {
        public int currentNetworkType() {
            return 0;
        }
    }
}
