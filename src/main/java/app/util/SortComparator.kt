/*
 * Orders values of many unrelated types under one Comparator<Any?>, and the rule is picked by the
 * kind given to the constructor. Each branch casts both arguments to the type that kind expects,
 * so passing other types fails with a cast exception. Several branches read the second argument
 * first to get descending order. Any kind outside 0 to 20 compares the arguments as Long values,
 * and the shared INSTANCE built with 21 uses this rule. Apart from kind there is no state, so one
 * instance can be reused across sorts.
 */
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
     * Each branch follows the Comparator sign rule: a negative result puts first before second, a
     * positive one puts it after, and zero keeps them equal.
     */
    override fun compare(first: Any?, second: Any?): Int {
        when (kind) {
            0 -> {
                // Ascending by order: subtracting the second order from the first puts the smaller
                // value first.
                return (first as FeatureGate).order - (second as FeatureGate).order
            }
            1 -> {
                val view1: View = first as View
                val view2: View = second as View
                // Ascending by top edge, so a view at top 10 sorts before one at 40 because 10 -
                // 40 = -30.
                return view1.top - view2.top
            }
            2 -> {
                // The second item is read into time1, so the order is newest first; a null item
                // counts as time 0. For first at 100 and second at 200, compareValues(200, 100) is
                // positive and the older first item moves after.
                val item1: ScanResultItem? = second as ScanResultItem?
                val time1: Long = if (item1 != null) item1.modifiedTime else 0
                val item2: ScanResultItem? = first as ScanResultItem?
                val time2: Long = if (item2 != null) item2.modifiedTime else 0
                return CollectionUtils.compareValues(time1, time2)
            }
            3 ->{
                val firstZ = ViewCompat.getZ(first as View)
                val secondZ = ViewCompat.getZ(second as View)
                // Higher elevation comes first: Z values of 8 and 2 return -1, so the raised view
                // leads.
                return if (firstZ > secondZ) {
                    -1
                } else if (firstZ < secondZ) {
                    1
                } else {
                    0
                }
            }
            4 -> {
                // Newest file first. If first was modified at 500 and second at 300, diff is -200,
                // the result is -1 and first stays ahead; mapping to the sign avoids narrowing a
                // Long difference to Int.
                val diff = (second as File).lastModified() - (first as File).lastModified()
                return if (diff == 0L) {
                    0
                } else if (diff < 0) {
                    -1
                } else {
                    1
                }
            }
            5 -> {
                val left = first as n_2
                val right = second as n_2
                // An item whose d is non-null sorts before one whose d is null. If both or neither
                // are null and a is equal, the order is descending by b, then ascending by c; if a
                // differs, the item whose a is true comes first.
                return if ((right.d == null) != (left.d == null)) {
                    if (left.d == null) {
                        1
                    } else {
                        -1
                    }
                } else if (right.a == left.a) {
                    // right minus left makes b descending: b values of 5 and 3 give -2, so the
                    // item with 5 leads.
                    val firstDiff = right.b - left.b
                    if (firstDiff != 0) {
                        firstDiff
                    } else {
                        // Only reached when b ties, and this time the order is ascending.
                        val secondDiff = left.c - right.c
                        if (secondDiff != 0) {
                            secondDiff
                        } else {
                            0
                        }
                    }
                } else if (left.a) {
                    -1
                } else {
                    1
                }
            }
            6 -> {
                // Same newest-first rule as kind 2, with null items counted as time 0.
                val item1: ScanResultItem? = second as ScanResultItem?
                val time1: Long = if (item1 != null) item1.modifiedTime else 0
                val item2: ScanResultItem? = first as ScanResultItem?
                val time2: Long = if (item2 != null) item2.modifiedTime else 0
                return CollectionUtils.compareValues(time1, time2)
            }
            7 -> {
                // Map entries in ascending order of their Int keys.
                val left: Int? = (first as Map.Entry<*, *>).key as Int?
                val right: Int? = (second as Map.Entry<*, *>).key as Int?
                return CollectionUtils.compareValues(left, right)
            }
            // Same rule as kind 7.
            8 -> {
                val left: Int? = (first as Map.Entry<*, *>).key as Int?
                val right: Int? = (second as Map.Entry<*, *>).key as Int?
                return CollectionUtils.compareValues(left, right)
            }
            9 -> {
                // Ascending by the Long key.
                val left: Long = (first as Keyed).key
                val right: Long = (second as Keyed).key
                return CollectionUtils.compareValues(left, right)
            }
            10 -> {
                // Ascending by value, compared through CollectionUtils.
                val left = (first as Valued<*>).value
                val right = (second as Valued<*>).value
                return CollectionUtils.compareValues(left, right)
            }
            // Because the second argument is read first, non-empty groups come before empty ones.
            11 -> {
                // Non-empty groups count as 1, empty ones as 0.
                val count1: Int = if (((second as GroupList).items.size > 0) || second.nonEmpty) 1 else 0
                // Like the count read from second above, this counts as 1 when first has items or
                // its nonEmpty flag is set.
                val count2: Int = if (((first as GroupList).items.size > 0) || first.nonEmpty) 1 else 0
                return CollectionUtils.compareValues(count1, count2)
            }
            12 -> {
                // A null item sorts before a non-null one, and two nulls are equal. Two non-null
                // items are ordered ascending by groupType.
                val item1: ScanResultItem? = first as ScanResultItem?
                val item2: ScanResultItem? = second as ScanResultItem?
                return if ((item1 == null) && (item2 == null)) {
                    0
                } else if (item1 != null) {
                    if (item2 == null) {
                        1
                    } else {
                        item1.groupType.compareTo(item2.groupType)
                    }
                } else {
                    -1
                }
            }
            13 -> {
                val item1: ScanResultItem = first as ScanResultItem
                val item2: ScanResultItem = second as ScanResultItem
                // Newest first, using direct comparisons so no subtraction is needed.
                return if (item2.modifiedTime > item1.modifiedTime) {
                    1
                } else if (item2.modifiedTime < item1.modifiedTime) {
                    -1
                } else {
                    0
                }
            }
            14 -> {
                // Because the second argument is read first, a higher rank comes first.
                val holder1: Holder = second as Holder
                val holder2: Holder = first as Holder
                // Ranks of 2 and 7 give compareValues(7, 2) when second holds rank 7, so that
                // holder is placed first.
                return CollectionUtils.compareValues(holder1.item.rank, holder2.item.rank)
            }
            15 -> {
                // The junk history folder always gets -1.
                val item1: JunkItem = second as JunkItem
                val item2: JunkItem = first as JunkItem
                // With the arguments swapped the sizes are descending, so the -1 puts that folder
                // after every item with a size of zero or more.
                val size1: Long = if (item1.path == "/storage/emulated/0/.history/junk") -1 else item1.size
                val size2: Long = if (item2.path == "/storage/emulated/0/.history/junk") -1 else item2.size
                return CollectionUtils.compareValues(size1, size2)
            }
            16 -> {
                // Newest first, the same as kind 4, done by comparing time2 with time1.
                val time1 = (first as File).lastModified()
                val time2 = (second as File).lastModified()
                return time2.compareTo(time1)
            }
            17 -> {
                val left: DirGroup? = first as DirGroup?
                val right: DirGroup? = second as DirGroup?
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
                    val leftName = left.name
                    val isEmpty = TextUtils.isEmpty(leftName)
                    val rightName = right.name
                    return if (isEmpty && TextUtils.isEmpty(rightName)) {
                        0
                    } else if (TextUtils.isEmpty(leftName)) {
                        -1
                    } else if (!TextUtils.isEmpty(rightName)) {
                        // Both names are non-empty here, so the ignore-case compareTo decides the
                        // order.
                        leftName.compareTo(rightName, true)
                    } else {
                        1
                    }
                } else {
                    return 1
                }
            }
            18 -> {
                val left: Weighted = first as Weighted
                val right: Weighted = second as Weighted
                // Ascending by weight, using subtraction.
                return left.weight - right.weight
            }
            19 -> {
                val transition = first as ActivityTransition
                val other = second as ActivityTransition
                Preconditions.checkNotNull(transition)
                Preconditions.checkNotNull(other)
                val selfActivityType = transition.activityType
                val otherActivityType = other.activityType
                // Ascending by activity type, then by transition type.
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
                val left: IntArray = first as  IntArray
                val right: IntArray = second as  IntArray
                // Ascending by element 0 only, and the other elements are ignored. An empty array
                // throws ArrayIndexOutOfBoundsException.
                return left[0] - right[0]
            }
            else -> {
                // Fallback for every other kind: both arguments must be Long and are compared in
                // ascending order.
                val other: Long = second as Long
                return (first as Long).compareTo(other)
            }
        }
    }

    companion object {

        /**
         * Kind 21 matches no branch, so this shared instance sorts Long values in ascending order.
         */
        val  INSTANCE= SortComparator(21)

    }


}
