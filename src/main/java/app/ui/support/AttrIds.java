/*
 * Static tables of attribute resource ids, one array per group of view attributes. Some arrays are
 * built from the generated R.attr constants and the rest hold literal ids. When an array is passed
 * to obtainStyledAttributes, the returned TypedArray is indexed by position in that array, so the
 * order of entries decides which value each index reads.
 */
package app.ui.support;

public abstract class AttrIds {
    /**
     * Literal ids, 13 entries at indexes 0 to 12; unlike R.attr references, these values do not
     * follow changes in the generated resource ids.
     */
    public static final int[] attrGroup1 = new int[]{2130969045, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969359, 2130969360, 2130969361, 2130969362, 2130969801, 2130970043};

    /**
     * Ten entries from R.attr, radiusBottomLeft at index 0 through radiusTopRight at 9; the order
     * is neither alphabetical nor grouped by side, so readers must use these exact positions.
     */
    public static final int[] attrGroup2 = new int[]{melbenex.photosrecovery.allrecovery.R.attr.radiusBottomLeft, melbenex.photosrecovery.allrecovery.R.attr.radiusBottomRight, melbenex.photosrecovery.allrecovery.R.attr.radiusCorner, melbenex.photosrecovery.allrecovery.R.attr.cornerEnabled, melbenex.photosrecovery.allrecovery.R.attr.lineEnabled, melbenex.photosrecovery.allrecovery.R.attr.lineDrawable, melbenex.photosrecovery.allrecovery.R.attr.lineMargin, melbenex.photosrecovery.allrecovery.R.attr.lineWidth, melbenex.photosrecovery.allrecovery.R.attr.radiusTopLeft, melbenex.photosrecovery.allrecovery.R.attr.radiusTopRight};

    /**
     * Literal ids, five entries.
     */
    public static final int[] attrGroup3 = new int[]{2130968812, 2130969451, 2130969602, 2130969631, 2130969632};

    /**
     * Literal ids, six entries.
     */
    public static final int[] attrGroup4 = new int[]{2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828};

    /**
     * Literal ids, six entries.
     */
    public static final int[] attrGroup5 = new int[]{2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641};

    /**
     * Literal ids, fifteen entries at indexes 0 to 14.
     */
    public static final int[] attrGroup6 = new int[]{2130968624, 2130969087, 2130969088, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969589, 2130969592, 2130969593, 2130969840, 2130970020, 2130970023, 2130970024};

    /**
     * Single literal id, so its value sits at index 0.
     */
    public static final int[] attrGroup7 = new int[]{2130969644};

    /**
     * Literal ids, eight entries.
     */
    public static final int[] attrGroup8 = new int[]{2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822};

    /**
     * Nine entries from R.attr, rippleDuration at 0 through rippleState at 8.
     */
    public static final int[] attrGroup9 = new int[]{melbenex.photosrecovery.allrecovery.R.attr.rippleDuration, melbenex.photosrecovery.allrecovery.R.attr.rippleMinScale, melbenex.photosrecovery.allrecovery.R.attr.rippleEnabled, melbenex.photosrecovery.allrecovery.R.attr.rippleAlpha, melbenex.photosrecovery.allrecovery.R.attr.rippleHighlightColor, melbenex.photosrecovery.allrecovery.R.attr.rippleBaseColor, melbenex.photosrecovery.allrecovery.R.attr.rippleCornerRadius, melbenex.photosrecovery.allrecovery.R.attr.rippleOverlay, melbenex.photosrecovery.allrecovery.R.attr.rippleState};

    /**
     * Literal ids, eight entries.
     */
    public static final int[] attrGroup10 = new int[]{2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069, 2130970070, 2130970071};

    /**
     * Single entry, so roundedCornerRadius is read at index 0.
     */
    public static final int[] roundedConstraintLayout = new int[]{melbenex.photosrecovery.allrecovery.R.attr.roundedCornerRadius};

    /**
     * Eight entries; for example strikeMultiLineAngle is at 0, strikeAngle at 4 and
     * strikeGradientStartColor at 7.
     */
    public static final int[] strikeThroughTextView = new int[]{melbenex.photosrecovery.allrecovery.R.attr.strikeMultiLineAngle, melbenex.photosrecovery.allrecovery.R.attr.strikeGradientMiddleColor, melbenex.photosrecovery.allrecovery.R.attr.strikeStrokeColor, melbenex.photosrecovery.allrecovery.R.attr.strikeHorizontalPadding, melbenex.photosrecovery.allrecovery.R.attr.strikeAngle, melbenex.photosrecovery.allrecovery.R.attr.strikeGradientEndColor, melbenex.photosrecovery.allrecovery.R.attr.strikeLineThickness, melbenex.photosrecovery.allrecovery.R.attr.strikeGradientStartColor};

    /**
     * Six entries, cleanerSizeText at 0 through cleanerTitle at 5.
     */
    public static final int[] cleanerItemView = new int[]{melbenex.photosrecovery.allrecovery.R.attr.cleanerSizeText, melbenex.photosrecovery.allrecovery.R.attr.cleanerIcon, melbenex.photosrecovery.allrecovery.R.attr.cleanerTitleMarginStart, melbenex.photosrecovery.allrecovery.R.attr.cleanerSizeTextColor, melbenex.photosrecovery.allrecovery.R.attr.cleanerShowProgress, melbenex.photosrecovery.allrecovery.R.attr.cleanerTitle};
}
