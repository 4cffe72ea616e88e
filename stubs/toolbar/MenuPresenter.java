// Stands in for a library or SDK internal (renamed in this tree): called members only, no work.
package toolbar;

import android.view.Menu;

public class MenuPresenter {
    public MenuCallbackHolder callback;
    public Menu menu;

    public Menu getMenu() {
        return menu;
    }
}
