/*
 * Immutable value for one language picker entry: locale code, flag drawable resource id and
 * display name.
 */
package app.platform2;

public final class LanguageItem {
    public final String code;
    public final int flagResId;
    public final String name;

    public LanguageItem(String code, int flagResId, String name) {
        this.code = code;
        this.flagResId = flagResId;
        this.name = name;
    }
}
