// Stands in for a media-player or Material internal (renamed in this tree): called members only, no work.
package controls;

import android.content.res.Resources;
import android.view.View;
import android.widget.PopupWindow;

public class Refresher {
    public Object player;
    public Resources resources;
    public MenuAdapter menuAdapter;
    public PopupWindow popupWindow;
    public View anchorView;
    public Object primaryAdapter;
    public Object secondaryAdapter;

    public void showSubMenu(Object adapter, View anchor) {
    }

    public static class MenuAdapter {
        public String[] subTexts = new String[2];
    }
}
