/*
 * Default no-op handlers for ad events. Three failure events (load failed, load error and ad
 * failed) all funnel into onFailed, so overriding onFailed alone catches each of them.
 */
package callback;

import android.content.Context;

/** Receives the events of one ad placement; a receiver overrides the events it needs. */
public abstract class AdCallback {
    public void onLoadStart(Context context) {
    }

    public void onPrepared(Context context) {
    }

    public void onPreloaded(Context context) {
    }

    public void onLoaded() {
    }

    public void onLoadFailed(String error) {
        onFailed(error);
    }

    public void onFailed(String error) {
    }

    public void onLoadError(String error) {
        onFailed(error);
    }

    public void onAdFailed(String error) {
        onFailed(error);
    }

    public void onShown() {
    }

    public void onShowResult(boolean shown) {
    }

    public void onImpression() {
    }

    public void onOpened(Context context) {
    }

    public void onClicked() {
    }

    public void onClosed() {
    }

    /**
     * Funnels into onClicked, so overriding onClicked covers both click events.
     */
    public void onClick() {
        onClicked();
    }

    /**
     * Calls only the no-argument onClosed; the onClosed(boolean) overload is not reached from
     * here.
     */
    public void onClose() {
        onClosed();
    }

    public void onClosed(boolean closed) {
    }

    public void onVisibilityChanged(boolean shown) {
    }

    public void onAdShown() {
    }

    public void onAdLoaded(Context context) {
    }

    public void onAdClosed() {
    }

    public void onAdShown(Context context) {
    }
}
