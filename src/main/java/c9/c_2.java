package c9;

/** Values of the ENCODING parameter. */
public final class c_2 {
    public static final c_2 c = new c_2("QUOTED-PRINTABLE");
    public static final c_2 d = new c_2("BASE64");
    public static final c_2 e = new c_2("8BIT");
    public static final c_2 f = new c_2("7BIT");
    public static final c_2 g = new c_2("b");
    public static final Lookup b = new Lookup();

    public final String a;

    private c_2(String value) {
        a = value;
    }

    /** Finds an encoding by its value, ignoring case; null when unknown. */
    public static final class Lookup {
        public final Object c(String value) {
            for (c_2 encoding : new c_2[]{c, d, e, f, g}) {
                if (encoding.a.equalsIgnoreCase(value)) {
                    return encoding;
                }
            }
            return null;
        }
    }
}
