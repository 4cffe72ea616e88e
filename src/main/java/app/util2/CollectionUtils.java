/*
 * Java access to Kotlin's compareValues, which orders null before any non-null value.
 */
package app.util2;

import kotlin.comparisons.ComparisonsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Compares two values, null first. */
    public static int compareValues(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
