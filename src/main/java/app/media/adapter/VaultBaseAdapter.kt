/*
 * Base RecyclerView adapter with two construction paths that set viewType. Mode 1 takes a list
 * from the caller and starts with an empty selection list. Mode 0 loads a language list through
 * LocaleUtils and uses the saved language as the selection. selectedId therefore holds either an
 * ArrayList or the value of getSavedLanguage, and isAllSelected and onBindViewHolder each cast it
 * to the form they expect. The default holder and binding handle LanguageItem rows;
 * VaultImageGridAdapter overrides both.
 */
package app.media.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activity.actions.BaseLanguageListActivity
import app.ads.callbacks.ClickDispatcher
import app.platform2.LanguageItem
import app.platform2.LocaleUtils
import java.io.Serializable
import java.util.ArrayList

abstract class VaultBaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @JvmField
    val viewType: Int
    @JvmField
    val context: Context
    @JvmField
    val items: ArrayList<Any>

    @JvmField
    var selectedId: Serializable

    /**
     * In list mode the given list is kept by reference, so replaceItems also changes the caller's
     * list.
     */
    constructor(context: Context, items: ArrayList<Any>) {
        this.viewType = 1
        this.context = context
        this.items = items
        this.selectedId = ArrayList<Any>()
    }

    /**
     * In language mode isGridMode is called during construction, before subclass property
     * initializers run, so an override must not rely on subclass fields.
     */
    constructor(activity: BaseLanguageListActivity) {
        this.viewType = 0
        this.context = activity
        this.items =
            LocaleUtils.getLanguageList(activity, this.isGridMode())
        this.selectedId = LocaleUtils.getSavedLanguage(activity)
    }

    abstract fun getItemLayoutId(): Int

    abstract fun isGridMode(): Boolean

    /**
     * Both branches return the list size, so viewType does not affect the count.
     */
    final override fun getItemCount(): Int {
        when (this.viewType) {
            0 ->
                return items.size
            else ->
                return items.size
        }
    }


    /**
     * Language mode uses the position as the id. List mode returns RecyclerView's default, NO_ID.
     */
    override fun getItemId(position: Int): Long {
        when (this.viewType) {
            0 ->
                return position.toLong()
            else ->
                return super.getItemId(position)
        }
    }

    /**
     * This works only in list mode, where selectedId is an ArrayList; the cast fails in language
     * mode. It compares counts, not contents: 3 items with 3 selected entries gives true, and an
     * empty list with nothing selected gives false.
     */
    open fun isAllSelected(): Boolean {
        val selectedIds: ArrayList<*> = this.selectedId as ArrayList<*>
        return (!selectedIds.isEmpty()) && (!items.isEmpty()) && items.size == selectedIds.size
    }

    /**
     * The list is cleared before adding, so passing this adapter's own items list leaves it empty.
     */
    open fun replaceItems(list: List<Any>) {
        val items: ArrayList<Any> = this.items
        items.clear()
        items.addAll(list)
        this.notifyDataSetChanged()
    }

    /**
     * The context is cast to BaseLanguageListActivity, so this default works only for an adapter
     * built in language mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LanguageViewHolder(
            LayoutInflater.from(this.context as BaseLanguageListActivity).inflate(
                this.getItemLayoutId(),
                parent,
                false
            )
        )
    }

    /**
     * Expects LanguageItem entries and a String selectedId. A row is selected when the item's code
     * equals the saved language.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: LanguageViewHolder = holder as LanguageViewHolder
        val item = this.items.get(position)
        // A null entry returns early and leaves the recycled row unchanged.
        if (item == null) {
            return
        }
        val language = item as LanguageItem?
        val isSelected =
            TextUtils.equals(this.selectedId as String?, language!!.code)
        viewHolder.container.setSelected(isSelected)

        viewHolder.iconView.setImageResource(language.flagResId)
        viewHolder.labelView.setText(language.name)
        val clickListener = ClickDispatcher(10, this, language)
        viewHolder.container.setOnClickListener(clickListener)
    }
}
