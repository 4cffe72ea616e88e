/*
 * Constant arrays of resource attribute ids, each listed in ascending order.
 */
package app.res;

/**
 * Attribute id arrays of styleable resources.
 */
public abstract class StyleableIds {

    /**
     * 0x10101A5 appears here and in themeAttrs.
     */
    public static final int[] textAttrs = {
            0x10101A5, 0x101031F, 0x1010647, 0x7F040036, 0x7F0402AD
    };

    /**
     * Eight consecutive ids, 0x7F040230 through 0x7F040237.
     */
    public static final int[] layoutAttrs = {
            0x7F040230, 0x7F040231, 0x7F040232, 0x7F040233, 0x7F040234, 0x7F040235,
            0x7F040236, 0x7F040237
    };

    /**
     * Ten ids, five below 0x7F000000 and five above it.
     */
    public static final int[] viewAttrs = {
            0x1010532, 0x1010533, 0x101053F, 0x101056F, 0x1010570,
            0x7F04022E, 0x7F040238, 0x7F040239, 0x7F04023A, 0x7F0405B6
    };

    /**
     * Twelve ids, the longest array.
     */
    public static final int[] drawableAttrs = {
            0x101019D, 0x101019E, 0x10101A0, 0x10101A1, 0x10101A2,
            0x10101A3, 0x1010201, 0x101020B, 0x1010510, 0x1010511,
            0x1010512, 0x1010513
    };

    public static final int[] themeAttrs = {
            0x10101A5, 0x1010514
    };
}
