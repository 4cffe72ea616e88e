package selmevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The deep clean the progress dialog shows: the entries cleaned so far, the bytes freed and the state. */
class SelmeVioViewModel : ViewModel() {
    @JvmField
    val items = MutableLiveData<List<Any?>>(emptyList())

    @JvmField
    val count = MutableLiveData(0L)

    @JvmField
    val state = MutableLiveData(STATE_IDLE)

    /** The clean was started; it runs once per view model. */
    @JvmField
    var loaded = false

    companion object {
        const val STATE_IDLE = 0
        const val STATE_CLEANING = 1
        const val STATE_DONE = 2
    }
}
