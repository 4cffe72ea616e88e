package G4;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The parameters of one property line, by name, in the order they are written. */
public final class b_2 {
    public final Map<String, List<String>> a;

    public b_2() {
        this(new LinkedHashMap<>());
    }

    public b_2(Map<String, List<String>> map) {
        a = map;
    }
}
