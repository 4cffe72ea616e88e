/*
 * A named option that carries editable text. Mode 0 of SearchTextWatcher writes the typed text
 * into it.
 */
package app.ads.callbacks;

public final class StringItem extends NamedItem {
    public String text;

    public StringItem(String name, int code, String text) {
        super(name, code);
        this.text = text;
    }
}
