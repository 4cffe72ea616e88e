package app.junk.ui

import android.view.ViewGroup

/** A file of an app's cache, listed on its own row. */
class AppHolder(parent: ViewGroup) : ItemHolder(parent)
