/*
 * Selectable list entry holding header text and a send time, reported as a header item.
 */
package app.chatstore;

import com.android.lib.libbase.zjuibase.SelectableItem;

public final class HeaderItem extends SelectableItem {
    public String headerText;

    public long sendTime;

    @Override
    public int getSelectItemType() {
        return SelectableItem.TYPE_HEADER;
    }
}
