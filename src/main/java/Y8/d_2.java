package Y8;

import app.model.h0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** One vCard: its properties in the order they are written. */
public final class d_2 implements Iterable<h0_2> {
    public final List<h0_2> a = new ArrayList<>();

    public final void add(h0_2 property) {
        a.add(property);
    }

    @Override
    public final Iterator<h0_2> iterator() {
        return a.iterator();
    }
}
