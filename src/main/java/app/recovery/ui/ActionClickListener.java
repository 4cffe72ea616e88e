/*
 * Routes clicks from the views of a ScanResultFragment by the action code fixed at construction.
 * Code 0 clears the first-launch flag, saves the permission flag and logs an event. Code 1 toggles
 * select-all across every chat session in the adapter, syncs the select-all view and the action
 * button, and logs the new state. Any other code opens the fragment's filter picker. The listener
 * only reads and writes the host's public fields, so it relies on initView and bindListeners
 * having set them first.
 */
package app.recovery.ui;

import android.content.Context;
import android.view.View;

import app.billing.holder.ActivityLifecycleTracker;
import ads2.AppHelper;
import app.analytics.AppConfig;
import app.analytics.EventLogger;
import app.chatstore.ChatSession;
import app.selmevio.ItemPickerListener;
import app.list.FileListAdapter;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
   public final int action;
   public final ScanResultFragment host;

   public ActionClickListener(ScanResultFragment host, int action) {
      this.action = action;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      ScanResultFragment fragment = this.host;
      switch(this.action) {
         case 0: {
            ActivityLifecycleTracker.firstLaunch = false;
            AppHelper.savePermissionGranted(fragment.getActivity());
            Context context = fragment.getContext();
            int logLevel = AppConfig.logLevel;
            String event = AppHelper.decodeText("", "");
            EventLogger.logDefault(context, event, event);
            break;
         }
         case 1: {
            // Flips the shared flag and keeps the new value for every row: false becomes true, and
            // each session is then marked selected.
            boolean selected = fragment.selectAll = !fragment.selectAll;
            FileListAdapter adapter = fragment.adapter;
            for (Object item : adapter.items) {
               ChatSession session = (ChatSession) item;
               // Null items are skipped. Keys are group names, so sessions with the same group
               // name share one selection entry.
               if (session == null) {
                  continue;
               }
               adapter.selectedItems.put(session.groupName, selected);
            }

            // A full refresh redraws the checkbox of each row, since every entry may have changed.
            adapter.notifyDataSetChanged();
            fragment.selectAllView.setSelected(fragment.selectAll);
            boolean enabled = fragment.allSelected = fragment.selectAll;
            fragment.actionButton.setEnabled(enabled);
            Context context = fragment.getContext();
            boolean allChecked = fragment.selectAll;
            int logLevel = AppConfig.logLevel;
            String event = AppHelper.decodeText("", "");
            String first;
            String second;
            if (allChecked) {
               first = "";
               second = "";
            } else {
               first = "";
               second = "";
            }
            EventLogger.logViewEvent(context, event, event.concat(AppHelper.decodeText(first, second)));
            return;
         }
         default:
            // Any code other than 0 or 1 lands here (the fragment uses 2 for its summary text).
            // The filter opens with the current view mode, and the picker listener is handed this
            // object.
            fragment.percolator.showFilter(10, fragment.viewMode, new ItemPickerListener(this, 4), true);
      }
   }
}
