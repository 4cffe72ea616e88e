/*
 * Click handler for SelmeVioResultActivity whose mode picks the action. Mode 0 goes back, and any
 * other mode starts cleaning the junk groups held by the activity's adapter. The non-zero path
 * sets host.restored2 before doing anything else, so it runs at most once while that flag stays
 * true. It also hands the groups to JunkSelection before a StorageScanTask is built from the
 * selected item count.
 */
package app.selmevio;

import android.view.View;

import ads2.ClickGuard;

import app.analytics.EventLogger;
import app.analytics.JunkStats;

import app.callbacks.IndexedCallback;

import app.clean2.JunkSelection;

import app.storage3.StorageScanTask;

import app.core.TextCodec;

import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity;

import java.util.ArrayList;

public final class SelmeVioResultClickListener
implements View.OnClickListener {
    public final int mode;
    public final SelmeVioResultActivity activity;

    public SelmeVioResultClickListener(SelmeVioResultActivity selmeVioResultActivity, int mode) {
        this.mode = mode;
        this.activity = selmeVioResultActivity;
    }

    @Override
    public final void onClick(View view) {
        SelmeVioResultActivity host = this.activity;
        switch (this.mode) {
            default: {
                // A rapid repeat tap, an earlier run (restored2) or a clean that has already
                // started each drops the tap. The flag is set right after this check, so later
                // taps stop here.
                if (ClickGuard.isRapidClick(view.getId()) || host.restored2 || host.cleaningStarted) break;
                host.restored2 = true;
                // An extra event is logged only when the activity has no items, and it comes
                // before the common event below.
                if (!host.hasItems) {
                    int count = JunkStats.count;
                    EventLogger.logIndexedText(host, 5, TextCodec.decode("", ""));
                }
                int count = JunkStats.count;
                EventLogger.logIndexedText(host, 5, EventLogger.eventSuffixFor(5) + TextCodec.decode("", ""));
                JunkSelection.INSTANCE.setGroups((ArrayList) host.adapter.sections.target);
                // The task gets the count of selected items after setGroups has run, and it
                // reports back through an IndexedCallback tied to this listener with index 18.
                new StorageScanTask(host, JunkSelection.selectedItems.size(), new IndexedCallback(this, 18), 0).execute();
                break;
            }
            case 0: {
                host.onBackPressed();
                break;
            }
        }
    }
}
