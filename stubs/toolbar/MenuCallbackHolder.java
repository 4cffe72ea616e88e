// Stands in for a library or SDK internal (renamed in this tree): called members only, no work.
package toolbar;

import android.view.Menu;
import android.view.View;

public interface MenuCallbackHolder {
    boolean onCreatePanelMenu(int featureId, Menu menu);

    boolean onPreparePanel(int featureId, View view, Menu menu);
}
