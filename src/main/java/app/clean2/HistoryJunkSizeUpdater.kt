/*
 * Feeds each scanned item into the session's live counters, raising the size of the one history
 * junk directory in steps instead of all at once.
 */
package app.clean2

import app.cleaner.GroupList
import app.cleaner.JunkItem
import kotlinx.coroutines.delay

/** 累加扫描到的垃圾大小；历史垃圾目录按 10MB 分段逐步累加. */
internal suspend fun CleanSessionViewModel.updateHistoryJunkSize(value: Pair<GroupList, JunkItem>){
    val item = value.second
    errorLive.setValue(value)
    // Section items reach errorLive but are never added to the counts.
    if(item.isSection) return
    if("/storage/emulated/0/.history/junk" != item.path){
        countLive.setValue(countLive.value as Long + item.size)
        if(item.type == 1){
            progressLive.setValue(progressLive.value as Long + item.size)
        }
        return
    }
    var last = 0L
    for (counted in 0L..item.size step 10485760L) {
        delay(10L)
        countLive.setValue(counted - last + countLive.value as Long)
        last = counted
    }
    countLive.setValue(item.size - last + countLive.value as Long)
}
