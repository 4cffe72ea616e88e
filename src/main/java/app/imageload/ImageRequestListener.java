package app.imageload;

import util.function.SwitchItem;

/**
 * Told when an image request has its bitmap, or failed.
 */
public interface ImageRequestListener {
    void onLoaded(Object resource);

    void onFailed(SwitchItem error);
}
