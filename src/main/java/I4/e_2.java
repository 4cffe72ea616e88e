/*
 * Builds each vCard property line from group, name, parameters and value, checks every parameter
 * value against the rule in f, and writes the line folded to the width in a, ending each physical
 * line with CRLF. f is chosen once in the constructor from b, so setting b later leaves f as it
 * was.
 */
package I4;

import G4.a_2;
import G4.b_2;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;

/** Writes vCard property lines, folding long lines. */
public final class e_2 implements Closeable, Flushable {
    /** Line folding: b is the longest line, or null for no folding. */
    public static final class Folding {
        public Integer b = 75;
    }

    public final Folding a = new Folding();
    public a_2 b;
    public J4.a_2 f;
    private final Writer writer;

    public e_2(Writer writer, a_2 syntax) {
        this.writer = writer;
        this.b = syntax;
        // This is the no-caret, non-strict rule; with caret false it rejects CR and LF for both
        // syntaxes.
        this.f = J4.b_2.d.get(syntax).get(Boolean.FALSE).get(Boolean.FALSE);
    }

    /** Writes one line: [group.]NAME[;PARAM=value...]:value */
    public final void b(String group, String name, b_2 parameters, String value) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (group != null && !group.isEmpty()) {
            sb.append(group).append('.');
        }
        sb.append(name);
        for (Map.Entry<String, List<String>> entry : parameters.a.entrySet()) {
            List<String> values = entry.getValue();
            if (values == null || values.isEmpty()) {
                continue;
            }
            // OLD repeats the parameter per value: TYPE with home and work gives
            // ;TYPE=home;TYPE=work, while the other branch gives ;TYPE=home,work.
            if (b == a_2.OLD) {
                for (String v : values) {
                    check(entry.getKey(), v);
                    sb.append(';').append(entry.getKey()).append('=').append(v);
                }
            } else {
                sb.append(';').append(entry.getKey()).append('=');
                for (int i = 0; i < values.size(); i++) {
                    String v = values.get(i);
                    check(entry.getKey(), v);
                    if (i > 0) {
                        sb.append(',');
                    }
                    // A comma, semicolon or colon inside a value has the whole value wrapped in
                    // double quotes.
                    boolean quote = v.indexOf(',') >= 0 || v.indexOf(';') >= 0 || v.indexOf(':') >= 0;
                    sb.append(quote ? "\"" + v + "\"" : v);
                }
            }
        }
        sb.append(':').append(value == null ? "" : value);
        fold(sb.toString());
    }

    private void check(String name, String value) {
        if (f != null && !f.b(value)) {
            throw new IllegalArgumentException("Parameter " + name + " has a character not allowed: " + value);
        }
    }

    private void fold(String line) throws IOException {
        Integer max = a.b;
        if (max == null || line.length() <= max) {
            writer.write(line);
            writer.write("\r\n");
            return;
        }
        int start = 0;
        // After the first chunk each line carries a leading space, so chunks shrink by one to keep
        // lines at max chars: with max 75, a 160-char line is written as 75, 74 and 11 chars.
        int limit = max;
        while (start < line.length()) {
            int end = Math.min(line.length(), start + limit);
            // Cutting after a high surrogate would split a pair across lines, so the chunk ends
            // one char earlier.
            if (end < line.length() && Character.isHighSurrogate(line.charAt(end - 1))) {
                end--;
            }
            if (start > 0) {
                writer.write(' ');
            }
            writer.write(line, start, end - start);
            writer.write("\r\n");
            start = end;
            limit = max - 1;
        }
    }

    @Override
    public final void flush() throws IOException {
        writer.flush();
    }

    @Override
    public final void close() throws IOException {
        writer.close();
    }
}
