package app.view.anim

import android.view.View
import java.util.WeakHashMap

object ViewCompat2 {
    // Animators started for views, kept only while the view is alive.
    @JvmField
    val viewMap = WeakHashMap<View, Any?>()
}
