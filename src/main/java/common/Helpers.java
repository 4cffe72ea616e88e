package common;

import java.util.Iterator;

public final class Helpers {
    private Helpers() {}

    // the error for a list that should have been empty, naming its first elements
    public static IllegalArgumentException unexpectedElement(Iterator<?> iterator) {
        StringBuilder sb = new StringBuilder("expected no elements but got: <");
        int shown = 0;
        while (iterator.hasNext() && shown < 4) {
            if (shown > 0) sb.append(", ");
            sb.append(iterator.next());
            shown++;
        }
        if (iterator.hasNext()) sb.append(", ...");
        return new IllegalArgumentException(sb.append('>').toString());
    }
}
