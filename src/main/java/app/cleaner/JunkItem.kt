package app.cleaner

/** One entry of a junk category: what it is, where it lies, its size and whether it is chosen. */
open class JunkItem(var name: String = "", var tag: String = "") {
    var path: String = ""
    var size: Long = 0L
    var selected: Boolean = false

    open val isSection: Boolean get() = false

    /** Select state: 1 chosen, 0 not. */
    open val type: Int get() = if (selected) 1 else 0
}

class CategoryItem(name: String, tag: String) : JunkItem(name, tag)

/** An APK file, with its icon and whether its app is installed. */
class ApkItem(name: String, tag: String) : JunkItem(name, tag) {
    private var appInstalled = false
    private var appIcon: android.graphics.drawable.Drawable? = null
    private var installedFlag = 0

    fun setInstalled(installed: Boolean) {
        appInstalled = installed
    }

    fun installed(): Boolean = appInstalled

    fun setIcon(icon: android.graphics.drawable.Drawable?) {
        appIcon = icon
    }

    fun icon(): android.graphics.drawable.Drawable? = appIcon

    /** 1 installed, 0 not. */
    fun setInstalledFlag(flag: Int) {
        installedFlag = flag
    }

    fun installedFlag(): Int = installedFlag
}

/** An entry made of several files, each chosen on its own. */
class ItemSection(name: String, tag: String) : JunkItem(name, tag) {
    class Child(val item: JunkItem) {
        var isSelected: Boolean = item.selected
    }

    val children: MutableList<Child> = ArrayList()

    override val isSection: Boolean get() = true
}

/** A junk category and the entries found for it. */
class GroupList(val title: String) {
    val children: MutableList<JunkItem?> = ArrayList()
    val items: MutableList<JunkItem?> get() = children
    var count: Long = 0L
    /** A pinned category is listed second. */
    var pinned: Boolean = false

    /** Size of the entries in the category. */
    fun size(): Long = children.sumOf { it?.size ?: 0L }

    fun reset() {
        children.clear()
        count = 0L
    }
}
