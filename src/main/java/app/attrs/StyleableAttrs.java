package app.attrs;

public abstract class StyleableAttrs {
    /**
     * Each array is read by position, so entries must keep their order.
     */
    public static final int[] themeAttrs = new int[]{2130969260, 2130969812};
    public static final int[] listAttrs = new int[]{16842931, 2130969278, 2130969279, 2130969280, 2130969329, 2130969339, 2130969340};
}
