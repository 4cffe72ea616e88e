package va;

/** String helpers. */
public final class b_2 {
    private b_2() {}

    /** Writes each line break as the two characters \n. */
    public static String i(String value) {
        return value.replace("\r\n", "\\n").replace("\r", "\\n").replace("\n", "\\n");
    }
}
