// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.view.View;

public class ChoicesController {
    public Object adChoices;
    public final View.OnLayoutChangeListener listener = (v, l, t, r, b, ol, ot, or, ob) -> { };

    public void bind(AdChoicesView view, Object controller) {
    }
}
