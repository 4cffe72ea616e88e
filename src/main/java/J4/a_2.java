package J4;

/** The characters a parameter value may hold. */
public final class a_2 {
    public final boolean a;

    /** newlines: whether line breaks are allowed (they are never in strict mode). */
    public a_2(boolean newlines) {
        a = newlines;
    }

    public final boolean b(String value) {
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if ((ch == '\r' || ch == '\n') && !a) {
                return false;
            }
            if (ch < 32 && ch != '\t' && ch != '\r' && ch != '\n') {
                return false;
            }
        }
        return true;
    }
}
