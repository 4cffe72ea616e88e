package c9;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** A property's parameters: upper-case names, each with its values. */
public final class j_2 {
    public final LinkedHashMap<String, List<String>> a;

    public j_2() {
        this(new LinkedHashMap<>());
    }

    public j_2(LinkedHashMap<String, List<String>> map) {
        a = map;
    }

    /** The first value of a parameter, or null. */
    public final Object a(String name) {
        List<String> values = a.get(name.toUpperCase());
        return (values == null || values.isEmpty()) ? null : values.get(0);
    }

    /** Replaces a parameter's values with one value; null removes it. */
    public final void d(String name, String value) {
        String key = name.toUpperCase();
        if (value == null) {
            a.remove(key);
            return;
        }
        List<String> values = new ArrayList<>();
        values.add(value);
        a.put(key, values);
    }

    /** Sets the ENCODING parameter; null removes it. */
    public final void h(c_2 encoding) {
        d("ENCODING", encoding == null ? null : encoding.a);
    }
}
