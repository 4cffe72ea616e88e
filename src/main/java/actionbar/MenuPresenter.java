package actionbar;

import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;

/** The parts of a toolbar action bar its menu callback uses: the bar's menu view and the window callback. */
public final class MenuPresenter {
    public final Decor decor;
    public final Window.Callback windowCallback;

    public MenuPresenter(ActionMenuView menuView, Window.Callback windowCallback) {
        this.decor = new Decor(new Bar(menuView));
        this.windowCallback = windowCallback;
    }

    public static final class Decor {
        public final Bar toolbar;

        public Decor(Bar toolbar) {
            this.toolbar = toolbar;
        }
    }

    public static final class Bar {
        public final ActionMenuView menuView;

        public Bar(ActionMenuView menuView) {
            this.menuView = menuView;
        }
    }
}
