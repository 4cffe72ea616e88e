/*
 * Routes clicks on the recovery results screen to one of six actions, chosen by kind, and each
 * action reads or writes fields of the shared RecoveryResultFragment. The two dialog branches copy
 * the adapter's item list first. They store the dialog on the fragment and then show it through
 * AppHelper.showDialogSafely. The playback branch scrolls the list to the row of the file now
 * playing. The last two branches open the fragment's picker with its current filter or category.
 * Every branch except the two picker branches ends by logging an event through EventLogger.
 */
package app.recovery.ui;

import app.text.TextDecoder;
import static app.text.TextDecoder.decodeText;

import app.tasks.AdEventHandler;

import app.dialog.MessageDialog;
import app.dialog.ExportDialog;

import androidx.appcompat.app.AppCompatActivity;
import app.analytics.AppConfig;
import app.analytics.EventLogger;
import app.chatstore.DeleteMediaBean;
import app.selmevio.ItemPickerListener;
import app.billing.holder.ActivityLifecycleTracker;
import app.handler.DelegatingHandler;
import app.media.AudioPlayer;
import app.ads.AdsInitializer;
import ads2.ClickGuard;

import com.android.lib.libbase.zjuibase.SelectableItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class FragmentClickHandler implements View.OnClickListener {
    /**
     * Fixed when the handler is built. Values 0 through 4 each have their own case, and any other
     * value falls to the default picker branch.
     */
    public final int kind;
    public final RecoveryResultFragment fragment;

    public FragmentClickHandler(RecoveryResultFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RecoveryResultFragment recoveryResultFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                String analyticsKey = RecoveryResultFragment.AD_KEY;

                // Clears the first-launch flag and records the permission grant against the
                // fragment's activity before logging.
                ActivityLifecycleTracker.firstLaunch = false;
                ads2.AppHelper.savePermissionGranted(recoveryResultFragment.getActivity());
                Context context = recoveryResultFragment.getContext();
                int sourceId = AppConfig.sourceId;
                String eventName = decodeText("", "");
                EventLogger.logDefault(context, eventName, eventName);
                return;
            }
            case 1: {
                String analyticsKey = RecoveryResultFragment.AD_KEY;
                // A true result from ClickGuard.allowClick for this view's id ends the click, so
                // no dialog is built and nothing is logged.
                if (ClickGuard.allowClick(view.getId())) {
                    return;
                }
                ArrayList items = recoveryResultFragment.resultsAdapter.items;
                // A shallow copy: later changes to the adapter's list do not change what the
                // dialog callback receives, though both lists share the same item objects.
                ArrayList itemsCopy = new ArrayList(items);
                // The copy is made before this check, but a detached fragment still shows nothing
                // and logs nothing.
                if (recoveryResultFragment.getActivity() == null) {
                    return;
                }
                FragmentActivity createGroup = recoveryResultFragment.getActivity();
                ArrayList adapterItems = recoveryResultFragment.resultsAdapter.items;

                // true only when exactly one non-header item is selected
                boolean singleSelected = false;
                Iterator it = adapterItems.iterator();
                int selectedCount = 0;
                // Counting stops as soon as a second selected row is seen. For example, rows
                // [header, A selected, B selected] reach a count of 2 and break with
                // singleSelected still false.
                while (true) {
                    if (!it.hasNext()) {
                        if (selectedCount == 1) {
                            singleSelected = true;
                        }
                        break;
                    }
                    SelectableItem item = (SelectableItem) it.next();
                    if (item != null && !item.isHeader() && item.isSelect() && (selectedCount = selectedCount + 1) > 1) {
                        break;
                    }
                }
                // The dialog gets the single-selection flag, and its AdEventHandler(20) callback
                // gets the fragment and the snapshot taken above.
                MessageDialog audioPlayerDialog = new MessageDialog(createGroup, 92, singleSelected, new AdEventHandler(20, recoveryResultFragment, itemsCopy));
                // Stored on the fragment before showing, so showDialogSafely reads it back from
                // the field and the fragment keeps a handle to it.
                recoveryResultFragment.loadingTask = audioPlayerDialog;
                ads2.AppHelper.showDialogSafely(recoveryResultFragment.getActivity(), recoveryResultFragment.loadingTask);
                Context context = recoveryResultFragment.getContext();
                int sourceId = AppConfig.sourceId;
                String eventName = decodeText("", "");
                EventLogger.logViewEvent(context, eventName, eventName);
                return;
            }
            case 2: {
                String analyticsKey = RecoveryResultFragment.AD_KEY;
                if (ClickGuard.allowClick(view.getId()) || recoveryResultFragment.getActivity() == null) {
                    return;
                }
                ArrayList items = recoveryResultFragment.resultsAdapter.items;
                ArrayList itemsCopy = new ArrayList(items);
                // The host activity must be an AppCompatActivity, or this cast throws at click
                // time.
                AppCompatActivity waGuideActivity = (AppCompatActivity) recoveryResultFragment.getActivity();
                // When the dialog reports success, this callback selects every row and logs an
                // event.
                FragmentSuccessCallback waGuideExpandedFragment = new FragmentSuccessCallback(recoveryResultFragment);
                ExportDialog exportDialog = new ExportDialog(waGuideActivity, false, itemsCopy, waGuideExpandedFragment);
                recoveryResultFragment.deleteTask = exportDialog;
                ads2.AppHelper.showDialogSafely(recoveryResultFragment.getActivity(), recoveryResultFragment.deleteTask);
                Context context = recoveryResultFragment.getContext();
                int sourceId = AppConfig.sourceId;
                String eventName = decodeText("", "");
                EventLogger.logViewEvent(context, eventName, eventName);
                return;
            }
            case 3: {
                String analyticsKey = RecoveryResultFragment.AD_KEY;

                AudioPlayer audioPlayer = AdsInitializer.currentPlayer;
                String path = audioPlayer != null ? audioPlayer.path : null;
                // Without a current player, or with an empty path, nothing scrolls and nothing is
                // logged.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                int position;
                // Index starts one below zero, so position ends up as the zero-based row of the
                // match. A match on the first row gives -1 + 1 = 0, and each non-matching row
                // before it adds one.
                int index = -1;
                Iterator it = recoveryResultFragment.resultsAdapter.items.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        position = -1;
                        break;
                    }
                    SelectableItem item = (SelectableItem) it.next();
                    if ((item instanceof DeleteMediaBean) && path.equals(((DeleteMediaBean) item).entity.filePath)) {
                        position = index + 1;
                        break;
                    }
                    index++;
                }
                // With no matching row, position stays -1, so no scroll happens, but the event is
                // still logged.
                if (position >= 0) {
                    LinearLayoutManager waGuideTwoFragment = (LinearLayoutManager) recoveryResultFragment.resultsList.getLayoutManager();
                    if (waGuideTwoFragment != null) {
                        int height = recoveryResultFragment.resultsList.getHeight();
                        // Sets the adapter's scrollPending flag before the scroll is requested.
                        recoveryResultFragment.resultsAdapter.scrollPending = true;
                        // The offset is half the list's height. For a list 1200 px tall, the
                        // matched row's top lands 600 px below the list's top.
                        waGuideTwoFragment.scrollToPositionWithOffset(position, height / 2);
                    }
                }
                Context context = recoveryResultFragment.getContext();
                int sourceId = AppConfig.sourceId;
                String eventName = decodeText("", "");
                EventLogger.logViewEvent(context, eventName, eventName);
                return;
            }
            case 4:
                // Opens the picker with filterMode as its current value, and the choice goes to
                // ItemPickerListener(5).
                recoveryResultFragment.percolator.showPicker(10, recoveryResultFragment.filterMode, new ItemPickerListener(recoveryResultFragment, 5), true);
                return;
            default:
                // Opens the picker with selectedCategory as its current value, and the choice goes
                // to DelegatingHandler(27).
                recoveryResultFragment.percolator.showPicker(16, recoveryResultFragment.selectedCategory, new DelegatingHandler(recoveryResultFragment, 27), true);
                return;
        }
    }
}
