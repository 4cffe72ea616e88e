/*
 * Static helpers that create a PriorityQueue ordered by the given Comparator, and a default
 * Comparator that extracts keys with SortKey and compares them with SortComparator.
 */
package app.graphics;

import app.sorting.SortKey;
import app.util.SortComparator;

import java.util.Comparator;
import java.util.PriorityQueue;

public abstract class PriorityQueueFactory {
    public static PriorityQueue newPriorityQueue(Comparator suggestionListener) {
        return new PriorityQueue(suggestionListener);
    }

    public static Comparator defaultComparator() {
        return Comparator.comparing(SortKey.INSTANCE, SortComparator.INSTANCE);
    }
}
