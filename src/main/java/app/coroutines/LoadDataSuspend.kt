package app.coroutines

import Cb.h
import app.util.ListUtils
import kotlin.jvm.internal.Ref
import prefs.PrefsBase

// reads the first snapshot of the preferences store through ReadValueSuspend
class LoadDataSuspend(
    private val source: PrefsBase,
    private val mapper: Ref.ObjectRef<Any?>,
    private val request: u0.f_2,
    private val fallback: ListUtils
) {
    suspend fun invoke(): Any? {
        val data = source.dataStore.data
        return data.h(ReadValueSuspend(mapper, request, fallback))
    }
}
