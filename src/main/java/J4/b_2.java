/*
 * Builds at class load one character rule per syntax, caret setting and strictness. Strict rules
 * reject line breaks; a non-strict rule allows them only with caret encoding under NEW, so the
 * OLD, caret, non-strict entry still rejects them.
 */
package J4;

import G4.a_2;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/** Parameter value rules by syntax, then caret encoding, then strictness. */
public final class b_2 {
    public static final Map<a_2, Map<Boolean, Map<Boolean, J4.a_2>>> d = new EnumMap<>(a_2.class);

    static {
        for (a_2 syntax : a_2.values()) {
            Map<Boolean, Map<Boolean, J4.a_2>> byCaret = new HashMap<>();
            for (boolean caret : new boolean[]{false, true}) {
                Map<Boolean, J4.a_2> byStrict = new HashMap<>();
                byStrict.put(Boolean.FALSE, new J4.a_2(caret && syntax == a_2.NEW));
                byStrict.put(Boolean.TRUE, new J4.a_2(false));
                byCaret.put(caret, byStrict);
            }
            d.put(syntax, byCaret);
        }
    }

    private b_2() {}
}
