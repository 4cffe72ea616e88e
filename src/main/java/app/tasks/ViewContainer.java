/*
 * A contract for anything that exposes a view and controls its visibility.
 */
package app.tasks;

import android.view.View;

public interface ViewContainer {
    View getView();

    void setVisibility(int i);
}
