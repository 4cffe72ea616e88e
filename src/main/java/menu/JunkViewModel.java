package menu;

/** Told when the action bar's menu opens or closes. */
public interface JunkViewModel {
    void onMenuClosed(ProgressController menu, boolean allMenusAreClosing);

    boolean onMenuOpened(ProgressController menu);
}
