package menus

import android.view.Menu

/** A menu, maybe a submenu of a root menu. */
interface MenuModel : Menu {
    fun rootMenu(): MenuModel
}
