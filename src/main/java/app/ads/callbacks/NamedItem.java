/*
 * Base class for option entries, pairing a display name with an integer code.
 */
package app.ads.callbacks;

public class NamedItem {
    public final String name;
    public final int code;

    public NamedItem(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
