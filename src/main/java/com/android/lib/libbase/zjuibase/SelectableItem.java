package com.android.lib.libbase.zjuibase;

/** A list item that can be selected; header rows report TYPE_HEADER, the top holder row TYPE_TOP_HOLDER. */
public abstract class SelectableItem {
    public static final int TYPE_HEADER = 100;
    public static final int TYPE_TOP_HOLDER = 101;

    private boolean select;
    /** The header row this item sits under, if any. */
    public SelectableItem header;

    public abstract int getSelectItemType();

    public boolean isHeader() {
        return getSelectItemType() == TYPE_HEADER;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public SelectableItem getHeader() {
        return header;
    }

    public void setHeader(SelectableItem header) {
        this.header = header;
    }
}
