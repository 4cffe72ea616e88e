/*
 * Handles a click in one of two ways chosen by kind, casting its four slots as it goes. Kind 0
 * acts only when second.A(29) is true: it builds an h_2 holding a W_2 made from third and
 * position.b, passes it to E0, calls listener.k and then calls dismiss on listener.k's l. Other
 * kinds toggle an entry in the shared ScanConfig.DEFAULT_CONFIG key set, start a DispatchTask
 * thread for each change and update the result activity's cleanedIds.
 */
package cleanui

import A7.O3_2
import J0.V
import J0.W_2
import L7.l_2
import L7.n_2
import L7.p_2
import Q0.F_2
import android.text.TextUtils
import android.view.View
import app.clean2.ScanConfig
import app.selmevio.SwitchTask
import app.dispatch3.DispatchTask
import app.junk.ui.AppItemHolder
import d1.h_2
import d1.i_2
import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity
import i6.G_2
import app.cleaner.GroupList
import app.cleaner.JunkItem

/**
 * The four slots depend on kind. For kind 0 the types are n_2, O3_2, V and l_2. Otherwise they are
 * AppItemHolder, String id, GroupList and JunkItem. A wrong type throws ClassCastException on
 * click.
 */
class CleanClickListener(var first: Any, var second: Any, var third: Any, var fourth: Any, var kind: Int) :
    View.OnClickListener {

    /**
     * Slots are cast only inside the branch that uses them, so a wrong type in an unused slot goes
     * unnoticed.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val listener: n_2 = (first as n_2)
                val context: O3_2 = (second as O3_2)
                val position: l_2 = (fourth as l_2)
                if (context.A(29)) {
                    val mContent = (context as F_2)
                    val themeBuilder = h_2(mContent.o0())
                    val highlightId = (third as V)
                    val value = G_2.o(position.b)
                    val highlighter = W_2(highlightId,value)
                    themeBuilder.a(highlighter.a.c)
                    themeBuilder.s.put(highlighter.a, highlighter)
                    themeBuilder.c(position.a.b.c)
                    mContent.E0(i_2(themeBuilder))
                    listener.k(position.c)
                    // The cast to p_2 comes after E0 and k have run, so a mismatch throws with
                    // those changes already applied.
                    val viewRefresher = listener.k as p_2
                    viewRefresher.l.dismiss()
                }
            }
            else ->{
                val holder = (first as AppItemHolder)
                // Without a callback the click does nothing, not even the selection change.
                if (holder.callback != null) {
                    val cleanClickListener = (second as String)
                    val clear = (third as GroupList)
                    val deleteId = ScanConfig.DEFAULT_CONFIG
                    val view = holder.selectView
                    val expandableLayout = holder.expandable

                    // Whether the string slot is in the shared set decides the direction: present
                    // means unmark. keys must be non-null here, or !! throws.
                    val contains = deleteId.keys!!.contains(cleanClickListener)

                    if (contains) {
                        view.setSelected(false)
                        expandableLayout.setExpanded(true, false)
                        (holder.callback!!.target as SelmeVioResultActivity).cleanedIds.remove(
                            cleanClickListener
                        )
                        // A failed removal is only printed, and the DispatchTask below still
                        // starts.
                        try {
                            deleteId.keys?.remove(cleanClickListener)
                        } catch (ignore: java.lang.Exception) {
                            ignore.printStackTrace()
                        }

                        // The task runs on its own thread, so it can finish after the UI changes
                        // below. SwitchTask is queued on the expandable view instead of being run
                        // now.
                        val a1 = DispatchTask(deleteId, cleanClickListener, false, 26)
                        Thread(a1).start()
                        expandableLayout.post(SwitchTask(holder, 11))
                    } else {
                        view.setSelected(true)
                        if (clear.selectMode != 0) {
                            val adapter = holder.adapter
                            if (adapter != null) {
                                adapter.toggleSelector(holder.layoutPosition, holder.rowIndex, holder.columnIndex)
                            }
                        }
                        expandableLayout.setExpanded(false, false)
                        val junk = (fourth as JunkItem)
                        val key = junk.key()
                        // Null and empty keys both skip the reset.
                        if (!TextUtils.isEmpty(key)) {
                            // Đặt lại trạng thái của mọi mục cùng key trong nhóm
                            val data = clear.items
                            var i = data.size - 1
                            while (i >= 0) {
                                val item = data.get(i) as JunkItem
                                if (item.key() == key) {
                                    item.setState(0)
                                }
                                i--
                            }
                        }
                        val level: Int = junk.level()
                        val activity = (holder.callback!!.target as SelmeVioResultActivity)
                        // Only an uncleaned level-1 entry lowers the total: totalSize 500 and size
                        // 120 give 380.
                        if (level == 1 && !junk.isCleaned()) {
                            activity.totalSize -= junk.size()
                        }
                        activity.updateCleanButton()
                        val all_id = junk.key()

                        // The key added here is junk.key(), while the unmark path removes the
                        // string slot, so the two must be equal for the next click to undo this
                        // one.
                        try {
                            deleteId.keys?.add(all_id)
                        } catch (ignore: Exception) {
                            ignore.printStackTrace()
                        }
                        val a1 = DispatchTask(deleteId, junk, false, 24)
                        Thread(a1).start()
                        activity.cleanedIds.add(junk.key())
                        val adapter = activity.adapter
                        // The group refreshes before notifyDataSetChanged so that the adapter
                        // redraws the updated items.
                        clear.refresh()
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }


    }
}
