/*
 * Keeps a window's menu panels and reports a closing panel to the window's callback. closePanel
 * may call callOnPanelClosed, which returns early for a panel already closed, for a destroyed
 * delegate, or when no callback or menu is found.
 */
package windowing

import android.view.Menu
import android.view.Window

/** Keeps the menu panels of a window. */
class WindowDelegate(@JvmField val window: Window) {
    @JvmField var panels: Array<PanelState?>? = null
    @JvmField var hasActionBar = false
    @JvmField var destroyed = false

    class PanelState(@JvmField val featureId: Int) {
        @JvmField var menu: Menu? = null
        @JvmField var isOpen = false
    }

    fun callOnPanelClosed(featureId: Int, panel: PanelState?, menu: Menu?) {
        // A null panel passes this check, so a menu given alone can still be reported.
        if (panel != null && !panel.isOpen) {
            return
        }
        if (!destroyed) {
            // The menu argument wins over the panel's menu; with both null the call returns
            // without notifying.
            window.callback?.onPanelClosed(featureId, menu ?: panel?.menu ?: return)
        }
    }

    fun closePanel(panel: PanelState, allMenusAreClosing: Boolean) {
        // Only panel 0, with an action bar, is reported, and only when all menus close; this runs
        // before isOpen is cleared, because callOnPanelClosed ignores panels already marked
        // closed.
        if (allMenusAreClosing && panel.featureId == 0 && hasActionBar) {
            callOnPanelClosed(panel.featureId, panel, null)
        }
        panel.isOpen = false
    }
}
