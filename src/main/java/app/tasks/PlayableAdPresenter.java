// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.view.View;

public class PlayableAdPresenter {
    public DialogHelper dialog;
    public PresenterHelper helper;
    public ActionHandler handler;
    public View view;
}
