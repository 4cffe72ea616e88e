/*
 * A RecyclerView adapter over its own copy of a list. onCreateViewHolder inflates the subclass's
 * layout and lets the subclass build the holder. onBindViewHolder hands each item to bindItem and
 * reports clicks on the row to both listeners.
 */
package cleanui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ResultCallback

// A one-layout list adapter: the subclass names the layout, builds the holder and binds an item.
abstract class ListDataStore : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items: MutableList<Any?> = ArrayList()

    // told of the item clicked
    @JvmField
    var listener: ResultCallback? = null

    @JvmField
    var itemListener: ResultCallback? = null

    abstract fun getLayoutRes(): Int

    abstract fun createHolder(view: View): RecyclerView.ViewHolder

    abstract fun bindItem(viewHolder: RecyclerView.ViewHolder, obj: Any?, i: Int)

    fun setItems(data: List<*>?) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; null
        // gives an empty list.
        items = if (data == null) ArrayList() else ArrayList(data)
        notifyDataSetChanged()
    }

    fun setData(data: List<*>?) = setItems(data)

    fun setItemListener(listener: ResultCallback?) {
        itemListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false)
        return createHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        bindItem(holder, item, position)
        // The click handler captures the item at bind time; listener is told before itemListener,
        // and either may be null.
        holder.itemView.setOnClickListener {
            listener?.onResult(item)
            itemListener?.onResult(item)
        }
    }
}
