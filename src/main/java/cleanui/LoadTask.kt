/*
 * Runs off the main thread with kind 3 and builds the chat rows from the message table. Messages
 * are read newest first and grouped by chat, and unread ones are counted per chat. The result is
 * then posted to the fragment's handler to update the list and switch to the empty or content
 * view.
 */
package cleanui

import app.chatstore.AnalyticsManager
import app.chatstore.ChatSession
import app.chatstore.MessageDao
import app.recovery.ui.ScanResultFragment

/**
 * Loads a result page off the main thread. Kind 3: the chat list of the message recovery page, one row
 * per chat (its newest message and its unread count), newest first, within the page's time filter.
 */
class LoadTask(
    @JvmField val fragment: ScanResultFragment,
    @JvmField val showLoading: Boolean,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        // Any other kind returns at once without posting anything to the page.
        if (kind != 3) return
        val sessions = ArrayList<ChatSession>()
        try {
            val start = fragment.startTime
            val end = fragment.endTime
            // The "1=1" base lets each bound be appended with AND; a bound of 0 or less adds no
            // filter. For example, start=1000 and end=0 give "1=1 AND sendTime >= ?" with the
            // argument "1000".
            val selection = StringBuilder("1=1")
            val args = ArrayList<String>()
            if (start > 0) {
                selection.append(" AND sendTime >= ?")
                args.add(start.toString())
            }
            if (end > 0) {
                selection.append(" AND sendTime <= ?")
                args.add(end.toString())
            }
            val db = AnalyticsManager.getInstance().getDatabase()
            val byGroup = LinkedHashMap<String, ChatSession>()
            // Rows arrive newest first, so the first message seen for a chat becomes its shown
            // message and time.
            db.query("whats_chat", null, selection.toString(), args.toTypedArray(), null, null, "sendTime DESC").use { cursor ->
                while (cursor.moveToNext()) {
                    val message = MessageDao.cursorToMessage(cursor)
                    // Messages without a group name are skipped entirely.
                    val group = message.groupName ?: continue
                    // Adding the package keeps the same group name in two chat apps as separate
                    // rows.
                    val key = group + "|" + message.chatPackage
                    var session = byGroup[key]
                    if (session == null) {
                        session = ChatSession()
                        session.groupName = group
                        session.senderName = message.senderName
                        session.time = message.sendTime
                        session.message = message
                        byGroup[key] = session
                    }
                    // Unread messages are counted across the whole chat, the newest included.
                    if (!message.isRead) session.count++
                }
            }
            // The LinkedHashMap keeps first-seen order, so the rows stay newest first.
            sessions.addAll(byGroup.values)
        } catch (e: Exception) {
            // An exception before addAll leaves sessions empty, so the page shows its empty state.
            e.printStackTrace()
        }
        fragment.handler.post {
            // The UI update is skipped once the fragment is no longer added.
            if (!fragment.isAdded) return@post
            fragment.refreshLayout.finishRefresh()
            fragment.adapter.setItems(sessions)
            if (sessions.isEmpty()) fragment.showEmptyState() else fragment.showContent()
        }
    }
}
