/*
 * Handles clicks for two unrelated screens, chosen by which constructor built the listener: the
 * buttons of an action dialog (kind 0) and the select-all header of a similar-media group (kind
 * 1). Both constructors store their arguments in the same four Object fields, so onClick casts
 * them back according to kind, and each field means something different per kind. In kind 0 a
 * click logs an analytics event and then hands the dialog to the activity. In kind 1 it adds or
 * removes a whole group from the host activity's selection and refreshes the affected adapter
 * rows.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import ads2.ItemCollection;
import app.analytics.EventLogger;
import app.analytics.JunkStats;
import androidx.appcompat.app.AlertDialog;
import ads2.AppHelper;
import app.media.adapter.HeaderViewHolder2;
import app.media.adapter.SimilarMediaAdapter;
import app.storage.ScanResultItem;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * 0 for the dialog constructor, 1 for the header constructor; onClick treats every value other
     * than 0 the way it treats 1.
     */
    private final int kind;

    /**
     * Item type in kind 0, adapter position of the header in kind 1.
     */
    private final int actionType;

    private final Object target;

    private final Object payload;

    private final Object holder;

    /**
     * @param actionType type of the item the action applies to
     * @param target     the activity that hosts the page
     * @param payload    callback notified after the delete action
     * @param holder     dialog shown by the activity after the click
     */
    public ActionClickListener(int actionType, Activity target, ActionCallback2 payload, AlertDialog holder) {
        this.kind = 0;
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
        this.holder = holder;
    }

    /**
     * Click on a group header of the similar-media list.
     *
     * @param adapter adapter that owns this click
     * @param header view-holder whose button label decides the action
     * @param item  model item that keys the group
     * @param position position of the header within the adapter
     */
    public ActionClickListener(SimilarMediaAdapter adapter, HeaderViewHolder2 header, ScanResultItem item, int position) {
        this.kind = 1;

        this.holder = adapter;
        this.target = header;
        this.payload = item;
        this.actionType = position;
    }

    @Override
    public final void onClick(View v) {
        int position = this.actionType;
        Object payload = this.payload;
        Object target = this.target;
        Object holder = this.holder;
        AlertDialog dialog;
        switch (this.kind) {
            case 0: {
                int viewId = v.getId();
                Activity ctx = (Activity) target;
                if (viewId == R.id.delete) {
                    // Types 4, 6 and 7 log through logIndexedText, type 5 logs nothing, and every
                    // other type logs only when the resolved event name is non-empty.
                    if (position == 6 || position == 7 || position == 4) {
                        int flags = JunkStats.flags;
                        String eventName = EventLogger.resolveEventName(position, AppHelper.decodeText("", ""));
                        EventLogger.logIndexedText(ctx, position, eventName);
                    } else if (position != 5) {
                        String source = EventLogger.sourceEvent;
                        String suffix = EventLogger.resolveEventName(position, AppHelper.decodeText("", ""));
                        if (!TextUtils.isEmpty(suffix)) {
                            com.bumptech.glide.d_2.p(ctx, EventLogger.eventNameFor(position), suffix, suffix);
                        }
                    }
                    // Only the delete button notifies the callback; moveToPvt just logs.
                    ActionCallback2 callback = (ActionCallback2) payload;
                    callback.onDone();
                } else if (viewId == R.id.moveToPvt) {
                    if (position == 6 || position == 7 || position == 4) {
                        int flags = JunkStats.flags;
                        String eventName = EventLogger.resolveEventName(position, AppHelper.decodeText("", ""));
                        EventLogger.logIndexedText(ctx, position, eventName);
                    } else if (position != 5) {
                        String source = EventLogger.sourceEvent;
                        String suffix = EventLogger.resolveEventName(position, AppHelper.decodeText("", ""));
                        if (!TextUtils.isEmpty(suffix)) {
                            com.bumptech.glide.d_2.p(ctx, EventLogger.eventNameFor(position), suffix, suffix);
                        }
                    }
                }
                // Reached for any view ID, including IDs other than delete and moveToPvt, so every
                // click passes the dialog to addDialogAsFragment.
                dialog = (AlertDialog) holder;
                ads2.AppHelper.addDialogAsFragment(ctx, dialog);
                return;
            }
            default: {
                SimilarMediaAdapter adapter = (SimilarMediaAdapter) holder;
                // Without a host activity there is no selection to update, so the click is
                // ignored.
                if (adapter.hostActivity == null) {
                    return;
                }
                HeaderViewHolder2 header = (HeaderViewHolder2) target;
                String groupLabel = header.selectButton.getText().toString();
                ScanResultItem item = (ScanResultItem) payload;
                String expected = adapter.activity.getString(R.string.btn_select_all);
                // A label equal to the select-all string selects the group; any other label
                // deselects it.
                boolean isExpandOrSelectAll = groupLabel.equals(expected);
                CleanSimilarMediaActivity parent = adapter.hostActivity;
                ArrayList<ScanResultItem> groupItems = (ArrayList<ScanResultItem>) parent.resultMap.get(item);
                // A header item with no entry in resultMap changes nothing and triggers no
                // refresh.
                if (groupItems != null) {
                    ItemCollection stored = parent.storedItems;
                    ItemCollection selection = parent.selectedItems;
                    if (isExpandOrSelectAll) {
                        // Both collections get the same change, so they stay in step.
                        selection.addAll(groupItems);
                        stored.addAll(groupItems);
                    } else {
                        selection.removeItems(groupItems);
                        stored.removeItems(groupItems);
                    }
                    int count = groupItems.size();
                    // Redraws the header plus its items: a header at position 4 with 3 items
                    // redraws positions 4 to 7.
                    parent.mediaAdapter.notifyItemRangeChanged(position, count + 1);
                    parent.refreshSelection();
                }
                return;
            }
        }
    }
}
