/*
 * Callbacks for show, hide, click, load, error and close events.
 */
package app.tasks;

public interface PlaybackListener {
    void onShow();
    void onHide();
    void onClick();
    void onLoad();
    void onError();
    void onClose();
}
