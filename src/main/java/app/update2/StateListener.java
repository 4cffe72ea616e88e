package app.update2;

import app.user.CurrentUser;

/**
 * onUpdateInfo forwards to onStateUpdate by default, so an implementer only has to write the
 * latter.
 */
public interface StateListener {
    void onStateUpdate(CurrentUser currentUser);

    default void onUpdateInfo(CurrentUser currentUser) {
        onStateUpdate(currentUser);
    }
}
