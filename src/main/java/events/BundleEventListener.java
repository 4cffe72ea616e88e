package events;

import android.os.Bundle;

/** Receives one analytics event as a bundle. */
public interface BundleEventListener {
    void onBundleEvent(Bundle message);
}
