/*
 * Click listener that sends a tap on a bound row back into the owning SelectableAdapter. Action 0
 * toggles a header together with its children, and any other value toggles one row and then
 * recomputes that row's header.
 */
package app.ui;

import android.view.View;

import com.android.lib.libbase.zjuibase.SelectableItem;

public final class ActionClickListener implements View.OnClickListener {
    public final SelectableItem item;
    public final SelectableAdapter owner;
    public final int action;

    public ActionClickListener(SelectableAdapter owner, SelectableItem item, int action) {
        this.action = action;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // SelectableAdapter binds header views with action 0 and item views with action 1, so the
        // default branch handles plain rows.
        switch (this.action) {
            case 0:
                this.owner.toggleSelect(this.item);
                return;
            default:
                this.owner.toggleSelectWithHeader(this.item);
                return;
        }
    }
}
