package app.recovery.ui;

import com.android.lib.libbase.zjuibase.SelectableItem;

/** Date headers of a result list: the label of an item's header, and the header row itself. */
public interface HeaderLabeler {
    String formatLabel(SelectableItem item);

    SelectableItem toHeader(SelectableItem item);
}
