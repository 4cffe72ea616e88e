package app.coroutines

import androidx.datastore.preferences.core.Preferences
import app.util.ListUtils

/** Preferences edit of a flow-backed value: the same edit as [CachedValueBlock]. */
class FlowValueBlock(key: Preferences.Key<*>, value: Any?, fallback: ListUtils) : CachedValueBlock(key, value, fallback)
