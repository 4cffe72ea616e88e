package app.recovery.ui;

import com.android.lib.libbase.zjuibase.SelectableItem;

import ads2.GroupKeyProvider;

/** Date headers of a result list: an item's group is its header label. */
public interface HeaderLabeler extends GroupKeyProvider {
    String formatLabel(SelectableItem item);

    SelectableItem toHeader(SelectableItem item);

    @Override
    default String getGroupKey(SelectableItem item) {
        return formatLabel(item);
    }

    @Override
    default SelectableItem createHeader(SelectableItem item) {
        return toHeader(item);
    }
}
