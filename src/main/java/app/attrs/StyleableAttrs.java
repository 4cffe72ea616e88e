/*
 * Attribute-resource id arrays: themeAttrs holds two app attributes and listAttrs seven layout
 * attributes, the first given as a raw numeric id rather than a named resource.
 */
package app.attrs;

public abstract class StyleableAttrs {
    public static final int[] themeAttrs = new int[]{melbenex.photosrecovery.allrecovery.R.attr.keylines, melbenex.photosrecovery.allrecovery.R.attr.statusBarBackground};
    /**
     * Entries keep a fixed order, so inserting or reordering one moves every later entry to a new
     * position.
     */
    public static final int[] listAttrs = new int[]{16842931, melbenex.photosrecovery.allrecovery.R.attr.layout_anchor, melbenex.photosrecovery.allrecovery.R.attr.layout_anchorGravity, melbenex.photosrecovery.allrecovery.R.attr.layout_behavior, melbenex.photosrecovery.allrecovery.R.attr.layout_dodgeInsetEdges, melbenex.photosrecovery.allrecovery.R.attr.layout_insetEdge, melbenex.photosrecovery.allrecovery.R.attr.layout_keyline};
}
