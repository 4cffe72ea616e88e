package screens

import androidx.fragment.app.Fragment

/** The page a posted toast is shown on. */
class ToastHost(@JvmField val owner: Fragment)
