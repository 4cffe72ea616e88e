/*
 * Runs one of several tap actions picked by kind. The constructor stores the kind plus up to three
 * objects, and onClick casts target, payload and extra to the types that kind's branch expects.
 * Kinds 11 to 13 and 3 open BasePreviewActivity. Kinds 5, 7 to 10 and 14 change a selection and
 * rebind the adapter. Kind 2 confirms a name dialog, and 6 and 15 hand the tap to a host or
 * listener.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ads2.ItemCollection;
import app.cleaner.JunkItem;
import app.dialog.TextInputDialog;
import app.junk.ui.FileHolder;
import app.junk.ui.ItemHolder;
import app.junk.ui.JunkAdapter;
import app.list.MainListAdapter;
import app.list.ToolListAdapter;
import app.media.adapter.FileListAdapter;
import app.media.adapter.MediaListAdapter;
import app.media.adapter.MediaSectionAdapter;
import app.media.adapter.SimilarMediaAdapter;
import app.media.adapter.VaultBaseAdapter;
import app.media.adapter.VaultImageGridAdapter;
import app.platform2.LanguageItem;
import app.preview.BasePreviewActivity;
import app.recycler.GridItemViewHolder;
import app.recovery.ui.WhatsAppRecoveryFragment;
import app.storage.ScanResultItem;
import app.tools.ResultWrapper;
import com.android.lib.libbase.zjuibase.SelectableItem;
import melbenex.photosrecovery.allrecovery.display.view.MiniAudioPlayer;

import java.io.File;

/** Click listener for list rows and dialog buttons, picked by kind. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick and so decides which fields are read and what types they must
     * have; a field of the wrong type throws ClassCastException on the tap.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Leaves extra null, so it suits only kinds whose branch never reads extra; 6, 13 and 15 read
     * it.
     */
    public ClickDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = null;
    }

    /**
     * Same fields as the first constructor, but with kind as the last argument.
     */
    public ClickDispatcher(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Fixes kind 15 and puts the item in extra, where branch 15 reads it.
     */
    public ClickDispatcher(VaultImageGridAdapter adapter, int position, ScanResultItem item) {
        this.kind = 15;
        this.target = adapter;
        this.payload = position;
        this.extra = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                // Confirm: a name already used in the output folder shows the hint instead
                TextInputDialog dialog = (TextInputDialog) target;
                TextView hint = (TextView) payload;
                EditText input = dialog.getInputField();
                // A missing input field counts as an empty name, so the tap does nothing; trimming
                // turns " a " into "a".
                String name = input == null ? "" : input.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                File dir = dialog.getOutputDir();
                // With no output folder the clash check is skipped and any non-empty name is
                // accepted.
                if (dir != null && new File(dir, name).exists()) {
                    if (hint != null) {
                        hint.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // The name is stored on the dialog before the task's onConfirm runs, and the
                // dialog is reset and closed only after that.
                dialog.setText(name);
                if (dialog.getTask() != null) {
                    dialog.getTask().onConfirm();
                }
                dialog.resetAndClose();
                return;
            }
            case 3: {
                MiniAudioPlayer player = (MiniAudioPlayer) target;
                Activity activity = (Activity) payload;
                if (player.item == null || activity == null) {
                    return;
                }
                // Playback stops before the preview opens in mode 3 with the player's current
                // item.
                if (player.isPlaying()) {
                    player.pause();
                }
                BasePreviewActivity.launchPreview(activity, 3, false, player.item);
                return;
            }
            case 5:
                // Header: selects or clears the whole section
                ((MainListAdapter) target).toggleSelect((SelectableItem) payload);
                return;
            case 6:
                // The row's button asks for its access; the row ticks once the page sees it granted
                ((ToolListAdapter) target).host.requestAccess((ResultWrapper) extra);
                return;
            case 7:
            case 8:
            case 9: {
                // A junk entry row (7 an APK, 8 a file of an app, 9 a file): a tap ticks or clears it
                GridItemViewHolder holder = (GridItemViewHolder) target;
                // FileHolder rows get their adapter from getAdapter; any other holder is cast to
                // ItemHolder, so a holder of neither type throws.
                JunkAdapter adapter = holder instanceof FileHolder ? ((FileHolder) holder).getAdapter() : ((ItemHolder) holder).getListener();
                int position = holder.getLayoutPosition();
                // The new checked state is the opposite of the item's current one; row and column
                // index locate the entry inside the adapter position, and only that position is
                // rebound.
                adapter.setSelectorChecked(position, holder.rowIndex, holder.columnIndex, !((JunkItem) payload).isSelected());
                adapter.notifyItemChanged(position);
                return;
            }
            case 10: {
                VaultBaseAdapter adapter = (VaultBaseAdapter) target;
                // The pick is stored as the language's code, and every row is rebound against it.
                adapter.selectedId = ((LanguageItem) payload).code;
                adapter.notifyDataSetChanged();
                return;
            }
            case 11: {
                FileListAdapter adapter = (FileListAdapter) target;
                // Kinds 11 to 13 differ only in where the context and display type come from; 13
                // takes its item from extra, not payload.
                BasePreviewActivity.launchPreview(adapter.context, adapter.displayType, false, (ScanResultItem) payload);
                return;
            }
            case 12: {
                MediaSectionAdapter adapter = (MediaSectionAdapter) target;
                BasePreviewActivity.launchPreview(adapter.activity, adapter.mode, false, (ScanResultItem) payload);
                return;
            }
            case 13: {
                MediaListAdapter adapter = (MediaListAdapter) target;
                BasePreviewActivity.launchPreview(adapter.context, adapter.fragment.getScanType(), false, (ScanResultItem) extra);
                return;
            }
            case 14: {
                // Checkbox of one cell: the header rows recount their group on rebind
                SimilarMediaAdapter adapter = (SimilarMediaAdapter) target;
                ScanResultItem item = (ScanResultItem) payload;
                // The selection set is created on the first tap.
                if (adapter.selectedItems == null) {
                    adapter.selectedItems = new ItemCollection();
                }
                // Toggles by membership: an item already in the set is removed and marked
                // unselected, otherwise it is added. The set, the item flag and the view state are
                // kept in step, then the host's counter is updated.
                boolean selected = !adapter.selectedItems.contains(item);
                if (selected) {
                    adapter.selectedItems.add(item);
                } else {
                    adapter.selectedItems.remove(item);
                }
                item.setSelect(selected);
                view.setSelected(selected);
                adapter.notifyDataSetChanged();
                adapter.hostActivity.updateCounter();
                return;
            }
            case 15: {
                VaultImageGridAdapter adapter = (VaultImageGridAdapter) target;
                // With no listener set the tap is ignored.
                if (adapter.itemListener != null) {
                    adapter.itemListener.openItem((ScanResultItem) extra);
                }
                return;
            }
            // Any kind without a branch fails loudly, for example "kind 4".
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
