// Stands in for a library internal (renamed in this tree): called members only, no work.
package viewcommands;

import android.view.View;

public interface ViewCommand {
    boolean swipeDismissView(View child);
}
