/*
 * Escapes a text property value for one vCard line: backslash, comma and semicolon get a leading
 * backslash, each line break becomes backslash-n, and null gives an empty string.
 */
package I4;

/** Property value escaping. */
public final class c_2 {
    private c_2() {}

    /** Escapes backslashes, commas, semicolons and line breaks of a text value. */
    public static String a(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '\\':
                case ',':
                case ';':
                    sb.append('\\').append(ch);
                    break;
                // CR followed by LF counts as one break, so "a\r\nb" becomes a\nb; a lone CR is
                // escaped like LF.
                case '\r':
                    if (i + 1 < value.length() && value.charAt(i + 1) == '\n') {
                        i++;
                    }
                    sb.append("\\n");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                default:
                    sb.append(ch);
            }
        }
        return sb.toString();
    }
}
