/*
 * One click listener serves two guide pages, the results fragment and a preview activity. Kind
 * picks the branch and also fixes what type target must be. Kinds 0 and 1 move the WaGuideActivity
 * pager, reached through the page's guideHolder, to pages 1 and 2. Kind 2 flips select-all on a
 * RecoveryResultFragment, and any other kind closes a MediaPreviewActivity. Each branch logs an
 * event.
 */
package app.recovery.ui;

import app.text.TextDecoder;
import static app.text.TextDecoder.decodeText;

import app.analytics.AppConfig;
import app.analytics.EventLogger;
import picker.YearSelectListener;
import app.delegate.MultiDelegate;
import ads.model.MediaPreviewActivity;

import android.content.Context;
import android.view.View;

import melbenex.photosrecovery.allrecovery.ui.act.WaGuideActivity;

public final class GuideClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast at click time according to kind, so a target whose type does not match its kind throws
     * ClassCastException.
     */
    public final Object target;

    public GuideClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                WaGuideStepOneFragment waGuideStepOneFragment = (WaGuideStepOneFragment) obj;
                YearSelectListener waGuideActivity = waGuideStepOneFragment.guideHolder;
                // A null holder leaves the pager where it is, but the event is still logged. The
                // holder's target must be a WaGuideActivity.
                if (waGuideActivity != null) {
                    ((WaGuideActivity) waGuideActivity.target).viewPager.setCurrentItem(1, true);
                }
                Context context = waGuideStepOneFragment.getContext();
                int sourceId = AppConfig.sourceId;
                String eventName = decodeText("", "");
                EventLogger.logDefault(context, eventName, eventName);
                return;
            }
            case 1: {
                WaGuideStepTwoFragment waGuideStepTwoFragment = (WaGuideStepTwoFragment) obj;
                MultiDelegate waGuideActivity = waGuideStepTwoFragment.guideHolder;
                if (waGuideActivity != null) {
                    ((WaGuideActivity) waGuideActivity.target).viewPager.setCurrentItem(2, true);
                }
                Context context = waGuideStepTwoFragment.getContext();
                int sourceId = AppConfig.sourceId;
                String eventName = decodeText("", "");
                EventLogger.logDefault(context, eventName, eventName);
                return;
            }
            case 2: {
                RecoveryResultFragment createGroup = (RecoveryResultFragment) obj;
                // Flips the stored flag and pushes the new value to the adapter. For example,
                // false becomes true and every row gets selected.
                boolean selectAll = !createGroup.allSelected;
                createGroup.allSelected = selectAll;
                createGroup.resultsAdapter.selectAll(selectAll);
                Context context = createGroup.getContext();
                boolean allSelected = createGroup.allSelected;
                int sourceId = AppConfig.sourceId;
                String eventName = decodeText("", "");
                // The suffix is chosen from the state after the flip.
                String suffix = allSelected ? decodeText("", "") : decodeText("", "");
                EventLogger.logViewEvent(context, eventName, eventName.concat(suffix));
                return;
            }
            default: {
                MediaPreviewActivity mediaPreviewActivity = (MediaPreviewActivity) obj;
                // Back is handled first, then the event is logged with the activity as its
                // context.
                mediaPreviewActivity.onBackPressed();
                int sourceId = AppConfig.sourceId;
                String eventName = decodeText("", "");
                EventLogger.logViewEvent(mediaPreviewActivity, eventName, eventName);
                return;
            }
        }
    }
}
