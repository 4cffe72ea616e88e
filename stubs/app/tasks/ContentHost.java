// Stands in for an ad SDK internal (renamed in this tree): called members only.
package app.tasks;

import android.view.View;

/** The view an ad content is shown in; null until it is laid out. */
public class ContentHost {
    public View view;
}
