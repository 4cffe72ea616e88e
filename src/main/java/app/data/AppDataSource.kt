package app.data

import android.content.Context

/** The app's data, read through this context. */
class AppDataSource(@JvmField val context: Context)
