/*
 * Click handler for a PanelDialog. For kind 0 it dismisses the dialog and reports the id of the
 * first selected option to the dialog's SelectionListener; any other kind only dismisses.
 */
package app.widget;

import android.view.View;

import app.contacts.MultiTypeAdapter;
import app.dialogs.PanelDialog;
import app.option.OptionItem;
import cleanui.ListDataStore;

import java.util.ArrayList;
import java.util.Iterator;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final PanelDialog dialog;

    public DialogClickListener(PanelDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                PanelDialog dialog = this.dialog;
                dialog.dismiss();
                // The adapter is read after dismiss. With no adapter, nothing is reported at all,
                // not even the fallback value.
                ListDataStore store = (MultiTypeAdapter) dialog.adapter;
                if (store != null) {
                    ArrayList items = ((ArrayList) store.items);
                    Iterator iterator = items.iterator();

                    // Value of the first selected item, 40 when none is selected.
                    int value;
                    // The scan stops at the first selected item: items with ids 3 (unselected), 7
                    // (selected) and 9 (selected) report 7.
                    while(true) {
                        if (!iterator.hasNext()) {
                            value = 40;
                            break;
                        }

                        OptionItem item = (OptionItem) iterator.next();
                        if (item.selected) {
                            value = item.id;
                            break;
                        }
                    }

                    // The listener is kept in the dialog's extra field; when it is null, the
                    // choice is dropped.
                    SelectionListener listener = (SelectionListener) dialog.extra;
                    if (listener != null) {
                        listener.onItemSelected(value);
                    }
                }

                return;
            default:
                this.dialog.dismiss();
        }
    }
}
