/*
 * Base for selection adapters tied to a VaultSelectActivity. It keeps the activity and an item
 * action listener for subclasses to use.
 */
package app.media.adapter;

import ads.model.SelectionBase;
import ads2.Logger2;
import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity;
import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller;

import java.util.ArrayList;

public abstract class BaseSelectAdapter extends SelectionBase implements RecyclerViewFastScroller.OnPopupTextUpdate {

    public final VaultSelectActivity activity;
    public final OnItemActionListener listener3;

    public BaseSelectAdapter(VaultSelectActivity context, OnItemActionListener itemActionListener) {
        AppHelper.decode("", "");
        activity = context;
        listener3 = itemActionListener;
    }

    /**
     * Logs the list size and the sort type, then passes both to executeInBackground. A null list
     * throws NullPointerException at size().
     */
    public final void setList(ArrayList list, int sortType) {
        String tag = AppHelper.decode("", "");
        StringBuilder sb = new StringBuilder();
        sb.append("setList ");
        sb.append(list.size());
        sb.append("  sortType ");
        sb.append(sortType);
        Logger2.log(tag, sb.toString());
        executeInBackground(sortType, list);
    }
}
