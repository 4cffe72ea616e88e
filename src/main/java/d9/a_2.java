/*
 * Shows the TYPE entry of j_2's map as a Collection. iterator and size read the list without
 * creating it. add creates and stores an empty list on first use, so reading alone never adds a
 * TYPE key.
 */
package d9;

import c9.j_2;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A live view of the TYPE values of a parameter set; kind tells whose types they are. */
public final class a_2 extends AbstractCollection<String> {
    public final j_2 a;
    public final int b;

    public a_2(j_2 parameters, int kind) {
        a = parameters;
        b = kind;
    }

    /**
     * With create false this returns null when TYPE is absent. The callers turn that into an empty
     * iterator or a size of 0.
     */
    private List<String> values(boolean create) {
        List<String> values = a.a.get("TYPE");
        if (values == null && create) {
            values = new ArrayList<>();
            a.a.put("TYPE", values);
        }
        return values;
    }

    @Override
    public final boolean add(String value) {
        return values(true).add(value);
    }

    @Override
    public final Iterator<String> iterator() {
        List<String> values = values(false);
        return values == null ? new ArrayList<String>().iterator() : values.iterator();
    }

    @Override
    public final int size() {
        List<String> values = values(false);
        return values == null ? 0 : values.size();
    }
}
