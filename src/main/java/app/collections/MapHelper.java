package app.collections;

import java.util.Map;

public final class MapHelper {
    private MapHelper() {}

    /** The last of the map's values in iteration order; the label names the values for the error. */
    public static Object getLastValue(Map<?, ?> map, String label) {
        Object last = null;
        boolean any = false;
        for (Object value : map.values()) {
            last = value;
            any = true;
        }
        if (!any) {
            throw new java.util.NoSuchElementException(label + " is empty.");
        }
        return last;
    }
}
