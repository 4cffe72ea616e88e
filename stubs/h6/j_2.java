// Stands in for a library internal (renamed in this tree): called members only, no work.
package h6;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class j_2 implements Iterator<Object> {
    public j_2(x2.j_2 strategy, Object splitter, CharSequence sequence) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
