package menu;

import android.view.Menu;

/** The menu a toolbar action bar shows. */
public interface ProgressController extends Menu {
}
