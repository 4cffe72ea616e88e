package app.appbar

import android.view.Window
import androidx.appcompat.widget.Toolbar

/** A toolbar standing in for the action bar, and the window callback its menu reports to. */
class ToolbarMenuCallback(@JvmField val toolbar: Toolbar, @JvmField val windowCallback: Window.Callback)
