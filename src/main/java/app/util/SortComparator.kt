package app.util

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.n_2
import groups.DirGroup
import app.flow2.Keyed
import app.flow2.Valued
import app.cleaner.GroupList
import app.junk.Holder
import app.junk.JunkItem
import app.storage.ScanResultItem
import app.util2.CollectionUtils
import androidx.core.view.ViewCompat
import app.view.anim.ViewCompat2
import app.weight.Weighted
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.ActivityTransition
import java.io.File
import java.util.Comparator

/**
 * Comparator whose ordering is selected by [kind].
 */
class SortComparator(val kind: Int) : Comparator<Any?> {

    /**
     * Each kind casts both arguments to its own type, so elements of any other type throw
     * ClassCastException. Only kinds 2, 6, 12 and 17 accept null elements.
     */
    override fun compare(o: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                return (o as FeatureGate).order - (o2 as FeatureGate).order
            }
            1 -> {
                val view1: View = o as View
                val view2: View = o2 as View
                return view1.top - view2.top
            }
            2 -> {
                // The arguments are read in swapped order, so newer modifiedTime sorts first. A
                // null item counts as time 0, so 200 comes before 100, which comes before null.
                val item1: ScanResultItem? = o2 as ScanResultItem?
                val time1: Long = if (item1 != null) item1.modifiedTime else 0
                val item2: ScanResultItem? = o as ScanResultItem?
                val time2: Long = if (item2 != null) item2.modifiedTime else 0
                return CollectionUtils.compareValues(time1, time2)
            }
            3 ->{
                val map = ViewCompat2.viewMap
                // A larger Z sorts first.
                val group = ViewCompat.getZ(o as View)
                val group2 = ViewCompat.getZ(o2 as View)
                return if (group > group2) {
                    -1
                } else if (group < group2) {
                    1
                } else {
                    0
                }
            }
            4 -> {
                // Newest file first. Only the sign of the Long difference is used, so no Int
                // narrowing is involved.
                val l = (o2 as File).lastModified() - (o as File).lastModified()
                return if (l == 0L) {
                    0
                } else if (l < 0) {
                    -1
                } else {
                    1
                }
            }
            5 -> {
                val left = o as n_2
                val right = o2 as n_2
                val order: Int
                // Items with a non-null d come first. Among those, a true comes first. With equal
                // a, a larger b comes first, and then a smaller c.
                return if ((right.d == null) != (left.d == null)) {
                    if (left.d == null) {
                        1
                    } else {
                        -1
                    }
                } else if (right.a == left.a) {
                    val firstDiff = right.b - left.b
                    if (firstDiff != 0) {
                        firstDiff
                    } else {
                        val secondDiff = left.c - right.c
                        if (secondDiff != 0) {
                            secondDiff
                        } else {
                            0
                        }
                    }
                } else if (left.a) {
                    order = -1
                    order
                } else {
                    1
                }
            }
            6 -> {
                val item1: ScanResultItem? = o2 as ScanResultItem?
                val time1: Long = if (item1 != null) item1.modifiedTime else 0
                val item2: ScanResultItem? = o as ScanResultItem?
                val time2: Long = if (item2 != null) item2.modifiedTime else 0
                return CollectionUtils.compareValues(time1, time2)
            }
            7 -> {
                // Ascending by Int key. Kind 8 is identical to this one.
                val left: Int? = (o as Map.Entry<*, *>).key as Int?
                val right: Int? = (o2 as Map.Entry<*, *>).key as Int?
                return CollectionUtils.compareValues(left, right)
            }
            8 -> {
                val left: Int? = (o as Map.Entry<*, *>).key as Int?
                val right: Int? = (o2 as Map.Entry<*, *>).key as Int?
                return CollectionUtils.compareValues(left, right)
            }
            9 -> {
                val left: Long = (o as Keyed).key
                val right: Long = (o2 as Keyed).key
                return CollectionUtils.compareValues(left, right)
            }
            10 -> {
                val left = (o as Valued<*>).value
                val right = (o2 as Valued<*>).value
                return CollectionUtils.compareValues(left, right)
            }
            // Because o2 is read first, non-empty groups come before empty ones.
            11 -> {
                // Non-empty groups count as 1, empty ones as 0.
                val count1: Int = if (((o2 as GroupList).items.size > 0) || o2.nonEmpty) 1 else 0
                val count2: Int = if (((o as GroupList).items.size > 0) || o.nonEmpty) 1 else 0
                return CollectionUtils.compareValues(count1, count2)
            }
            12 -> {
                val item1: ScanResultItem? = o as ScanResultItem?
                val item2: ScanResultItem? = o2 as ScanResultItem?
                return if ((item1 == null) && (item2 == null)) {
                    0
                } else if (item1 != null) {
                    if (item2 == null) {
                        1
                    } else {
                        val a = item1.groupType
                        val b = item2.groupType
                        a.compareTo(b)
                    }
                } else {
                    -1
                }
            }
            13 -> {
                val item1: ScanResultItem = o as ScanResultItem
                val item2: ScanResultItem = o2 as ScanResultItem
                // Newest first.
                return if (item2.modifiedTime > item1.modifiedTime) {
                    1
                } else if (item2.modifiedTime < item1.modifiedTime) {
                    -1
                } else {
                    0
                }
            }
            14 -> {
                // Because o2 is read first, a higher rank comes first.
                val holder1: Holder = o2 as Holder
                val holder2: Holder = o as Holder
                return CollectionUtils.compareValues(holder1.item.rank, holder2.item.rank)
            }
            15 -> {
                // The junk history folder always gets -1.
                val item1: JunkItem = o2 as JunkItem
                val item2: JunkItem = o as JunkItem
                // The literal path counts as -1, so in this descending order it follows every item
                // whose size is zero or more.
                val time: Long = if (item1.path == "/storage/emulated/0/.history/junk") -1 else item1.size
                val time2: Long = if (item2.path == "/storage/emulated/0/.history/junk") -1 else item2.size
                return CollectionUtils.compareValues(time, time2)
            }
            16 -> {
                val l = (o as File).lastModified()
                val l2 = (o2 as File).lastModified()
                // Newest file first.
                return l2.compareTo(l)
            }
            17 -> {
                val left: DirGroup? = o as DirGroup?
                val right: DirGroup? = o2 as DirGroup?
                if ((left == null) && (right == null)) {
                    return 0
                } else if (left == null) {
                    return -1
                } else if (right != null) {
                    val leftTime = left.timestamp
                    val rightTime = right.timestamp
                    if (leftTime != rightTime) {
                        return rightTime.compareTo(leftTime)
                    }
                    val str = left.name
                    val isEmpty = TextUtils.isEmpty(str)
                    val str2 = right.name
                    return if (isEmpty && TextUtils.isEmpty(str2)) {
                        0
                    } else if (TextUtils.isEmpty(str)) {
                        -1
                    } else if (!TextUtils.isEmpty(str2)) {
                        str.compareTo(str2, true as Boolean)
                    } else {
                        1
                    }
                } else {
                    return 1
                }
            }
            18 -> {
                val left: Weighted = o as Weighted
                val right: Weighted = o2 as Weighted
                // Ascending by weight.
                return left.weight - right.weight
            }
            19 -> {
                val transition = o as ActivityTransition
                val other = o2 as ActivityTransition
                // These checks throw NullPointerException on a null argument.
                Preconditions.checkNotNull(transition)
                Preconditions.checkNotNull(other)
                val selfActivityType = transition.activityType
                val otherActivityType = other.activityType
                // Ascending by a, then by b.
                if (selfActivityType != otherActivityType) {
                    return if (selfActivityType < otherActivityType) {
                        -1
                    } else {
                        1
                    }
                } else {
                    val selfTransitionType = transition.transitionType
                    val otherTransitionType = other.transitionType
                    return if (selfTransitionType == otherTransitionType) {
                        0
                    } else if (selfTransitionType < otherTransitionType) {
                        -1
                    } else {
                        1
                    }
                }
            }
            20 -> {
                val left: IntArray = o as  IntArray
                val right: IntArray = o2 as  IntArray
                // Only the first element is compared, so an empty array throws
                // ArrayIndexOutOfBoundsException.
                return left[0] - right[0]
            }
            else -> {
                // Every kind not listed above, including 21, orders Long values ascending.
                val other: Long = o2 as Long
                return (o as Long).compareTo(other)
            }
        }
    }

    companion object {

        /**
         * Shared instance that uses the Long fallback ordering.
         */
        val  INSTANCE= SortComparator(21)

    }


}
