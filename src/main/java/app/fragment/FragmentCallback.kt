package app.fragment

import android.content.Context

/** Told when the shown content has a context to record its impression with. */
interface FragmentCallback {
    fun onContextReady(context: Context)
}
