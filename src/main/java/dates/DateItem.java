package dates;

import com.android.lib.libbase.zjuibase.SelectableItem;

/** The date header of a list of files: the day it stands for and its text. */
public class DateItem extends SelectableItem {
    public static final int DATE_TYPE = 1;

    public long timestamp;
    public String text;
    public int type;

    @Override
    public int getSelectItemType() {
        return SelectableItem.TYPE_HEADER;
    }
}
