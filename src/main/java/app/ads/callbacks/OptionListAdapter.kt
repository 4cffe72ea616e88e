/*
 * Shows one of two row kinds, fixed by the constructor. The no-argument form renders editable
 * StringItem rows whose edits go through a SearchTextWatcher; the list form renders ReasonType
 * labels styled by their selected flag. items is lateinit, and the no-argument constructor leaves
 * it unset, so it must be assigned before the RecyclerView asks for a count or getSelectedItems
 * runs. The mode comes from the adapter's own viewType field; the view type argument given to
 * onCreateViewHolder is not consulted.
 */
package app.ads.callbacks

import melbenex.photosrecovery.allrecovery.R
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ViewUtils
import app.platform2.PlatformBridge
import app.preview2.TextViewHolder
import app.reason.ReasonType
import app.touch.PressEffectListener
import com.applovin.impl.Q0_2

/**
 * 选项列表适配器
 * 展示可编辑项列表，或可选中的文本项列表
 */
class OptionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 数据列表（保持可变列表类型） */
    lateinit var items: ArrayList<Any>

    /** 数据源类型：0-简单数据源，1-带 PlatformBridge 的数据源 */
    val viewType: Int

    /**
     * 构造函数 - 用于简单数据源（type=0）
     */
    constructor() {
        this.viewType = 0
    }

    /**
     * 构造函数 - 用于带 PlatformBridge 的数据源（type=1）
     * @param data 数据列表
     * @param bridge PlatformBridge 实例
     */
    constructor(data: ArrayList<Any>, bridge: PlatformBridge) {
        this.viewType = 1
        this.items = data
    }

    /**
     * 获取选中的项目（viewType=1 时使用）
     */
    fun getSelectedItems(): ArrayList<ReasonType> {
        // Casts every entry to ReasonType, so it only works in mode 1. It returns a new list
        // holding the selected entries in list order.
        val selected = ArrayList<ReasonType>()
        for (item in items) {
            (item as ReasonType).let {
                if (it.selected) selected.add(it)
            }
        }
        return selected
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size  // 统一使用 size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // 简单数据源 - 绑定 EditHolder
                val editHolder = holder as EditHolder
                val model = items[position] as StringItem

                // 设置标题
                editHolder.title.text = model.name

                // 设置初始文本
                val fullText = ViewUtils.concat2(model.text, "")
                // The current watcher is kept in the input's tag. Removing it before setText stops
                // a recycled row's old watcher, built for its previous model, from receiving the
                // new text, and the new watcher is added only after setText.
                editHolder.input.removeTextChangedListener(editHolder.input.tag as? TextWatcher)
                editHolder.input.setText(fullText)

                // 添加文本监听器
                editHolder.input.tag = SearchTextWatcher(model, 0).also { editHolder.input.addTextChangedListener(it) }
            }

            else -> {
                // 使用带 PlatformBridge 的数据源 - 绑定 TextViewHolder
                val textHolder = holder as TextViewHolder
                val item = items[position] as ReasonType
                val rootId = item.content
                val textView = textHolder.label

                // 设置文本内容
                textView.text = rootId

                // 应用样式
                applyTextStyle(textView, item.selected)

                // 添加触摸效果
                textHolder.itemView?.let {
                    // setOnTouchListener replaces any listener from an earlier bind, so recycled
                    // rows keep exactly one press effect.
                    it.setOnTouchListener(PressEffectListener(it, 0.95f))
                }

                // 添加点击事件
                textHolder.itemView.setOnClickListener(Q0_2(item, this, textHolder, 2))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                // 创建编辑项布局
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_option_edit, parent, false)
                EditHolder(view)
            }
            else -> {
                // 创建 TextView 布局
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_option_text, parent, false)
                TextViewHolder(view).apply {
                    // The !! throws if item_option_text has no option_text_label view.
                    label = view.findViewById<TextView>(R.id.option_text_label)!!
                }
            }
        }
    }

    companion object {
        /**
         * 应用文本样式（选中/未选中）
         */
        @JvmStatic
        fun applyTextStyle(textView: TextView, selected: Boolean) {
            // Selected rows use bg_option_selected with option_text_selected; other rows use
            // bg_option with option_text.
            if (selected) {
                textView.setBackgroundResource(R.drawable.bg_option_selected)
                textView.setTextColor(textView.context.resources.getColor(R.color.option_text_selected))
            } else {
                textView.setBackgroundResource(R.drawable.bg_option)
                textView.setTextColor(textView.context.resources.getColor(R.color.option_text))
            }
        }
    }
}
