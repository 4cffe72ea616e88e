/*
 * Handles ViewPager2 page changes for several hosts in one class, with target cast to whatever
 * host kind implies. For most host activities, a page selection logs analytics events, queues a
 * position task on AppExecutors.background and updates the host's tab state. Kind 4 starts ads and
 * refreshes the matching vault fragment, and kind 5 makes a ConfirmDialog non-dismissible. The
 * no-argument constructor builds a fan-out that forwards all three callbacks to an ArrayList of
 * callbacks. If that list changes during dispatch, the resulting ConcurrentModificationException
 * is rethrown as IllegalStateException.
 */
package app.selmevio;

import androidx.datastore.preferences.protobuf.g0_2;

import app.analytics.AppConfig;
import app.analytics.EventLogger;
import app.analytics.ExperimentHelper;
import app.analytics.NewPersonHelper;
import callbacks.PositionTask;
import ads2.AppHelper;
import app.dialogs.ConfirmDialog;
import app.cleanup.AppExecutors;
import melbenex.photosrecovery.allrecovery.activity.VaultListActivity;
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonActivity;
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExpNativeActivity;
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExperimentActivity;
import melbenex.photosrecovery.allrecovery.ui.act.WaGuideActivity;
import app.guest.GuestIdProvider;
import app.ads.AdsInitializer;
import app.filelist2.VaultFileFragment;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    // kind selects the host screen; kind 6 forwards to a list of callbacks
    public final int kind;
    /**
     * Must match kind: each branch casts it, so a wrong pairing throws ClassCastException on the
     * first page event.
     */
    public final Object target;

    @Override
    public final void onPageSelected(int position) {
        Object host = target;
        switch (kind) {
            case 0:

                int newPersonCount = NewPersonHelper.count;
                String event = AppHelper.resolveString("", "");
                NewPersonActivity activity = (NewPersonActivity) host;
                NewPersonHelper.logPageEvent(activity, event);
                // The position and branch number go to a background task, so this handler does no
                // further work for it on the calling thread.
                AppExecutors.background.execute(new PageSelectedTask(position, 0));
                int noPage = NewPersonActivity.NO_PAGE;
                activity.updateTabSelection(position);
                break;
            case 1:

                NewPersonExpNativeActivity activity2 = (NewPersonExpNativeActivity) host;
                // Logs only when moving from tab 0 to page 1; startTab still holds the previous
                // page here because it is updated only at the end of this branch.
                if (activity2.startTab == 0 && position == 1) {
                    String event2 = AppHelper.resolveString("", "");
                    ExperimentHelper.logExperiment(activity2, AppHelper.resolveString("", ""), event2);
                }

                // Entering page 2 from another page logs only when g0_2.m or the guest provider
                // reports true.
                if (activity2.startTab != 2 && position == 2) {
                    boolean isGuest = g0_2.m(activity2);
                    if (isGuest || GuestIdProvider.instance.isGuest()) {
                        String event3 = AppHelper.resolveString("", "");
                        ExperimentHelper.logExperiment(activity2, AppHelper.resolveString("", ""), event3);
                    }
                }

                AppExecutors.background.execute(new PageSelectedTask(position, 1));
                // The flag is false only when the previous tab was 2; for example, going from 0 to
                // 2 passes true, then startTab becomes 2, so selecting 2 again logs nothing.
                activity2.updateTabs(position, activity2.startTab != 2);
                activity2.startTab = position;
                break;
            case 2:

                int count = NewPersonHelper.count;
                NewPersonExperimentActivity activity3 = (NewPersonExperimentActivity) host;
                // Pages 0, 1 and 2 each log their own event; higher positions log nothing but
                // still queue the task and update the tabs.
                if (position != 0) {
                    if (position != 1) {
                        if (position == 2) {
                            String event4 = AppHelper.resolveString("","");
                            NewPersonHelper.logPageEvent(activity3, event4);
                        }
                    } else {
                        String event5 = AppHelper.resolveString("","");
                        NewPersonHelper.logPageEvent(activity3, event5);
                    }
                } else {
                    String event6 = AppHelper.resolveString("","");
                    NewPersonHelper.logPageEvent(activity3, event6);
                }
                AppExecutors.background.execute(new PageSelectedTask(position, 2));
                int noPage3 = NewPersonExperimentActivity.NO_PAGE;
                activity3.updateTabSelection(position);
                break;
            case 3:

                WaGuideActivity activity4 = (WaGuideActivity) host;
                // When skipIntro is false, pages 0 and 1 log and any later page sets the
                // intro-skipped flag to true; when skipIntro is true, every selection writes
                // false.
                if (!activity4.skipIntro) {
                    if (position == 0) {
                        int count2 = AppConfig.count;
                        String str = AppHelper.resolveString("","");
                        EventLogger.logDefault(activity4, str, str);
                    } else if (position == 1) {
                        int count3 = AppConfig.count;
                        String str = AppHelper.resolveString("","");
                        EventLogger.logDefault(activity4, str, str);
                    } else {
                        AppConfig.setIntroSkipped(activity4, true);
                    }
                } else {
                    AppConfig.setIntroSkipped(activity4, false);
                }
                // Unlike the other activity branches, this one queues a PositionTask and updates
                // no tabs.
                AppExecutors.background.execute(new PositionTask(position, 4));
                break;
            case 4:

                // Runs on every selection in this branch, before the fragment is looked up.
                AdsInitializer.initialize();
                VaultListActivity activity5 = (VaultListActivity) host;
                VaultFileFragment fragment = activity5.resolveFragment(null, position);
                // When resolveFragment returns null for this position, the selection does nothing
                // more.
                if (fragment != null) {
                    fragment.showPendingMessage();
                    fragment.refreshIfNotLoading(); // the toolbar takes the open tab's state
                }
                break;
            // Both a page selection and a scroll-state change set the dialog to non-dismissible.
            case 5:

                Object dialog = host;
                ((ConfirmDialog) dialog).setDismissible(false);
                break;
            default:
                // Covers kind 6 and any kind outside 0 to 5, so target must then be the callback
                // list.
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) host) {
                        callback.onPageSelected(position);
                    }
                } catch (ConcurrentModificationException e) {
                    // Keeps the cause, but reports the misuse as an IllegalStateException rather
                    // than a list error.
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (kind) {
            case 5:

                ((ConfirmDialog) target).setDismissible(false);
                break;
            case 6:
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) target) {
                        callback.onPageScrollStateChanged(state);
                    }
                } catch (java.util.ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            // Kinds other than 5 and 6 ignore scroll-state changes.
            default:

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (kind) {
            // Only the fan-out forwards scroll offsets; every other kind ignores them.
            case 6:
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) target) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                } catch (java.util.ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            default:

                break;
        }
    }

    /**
     * The caller must pass a target whose type fits the branch that kind selects.
     */
    public PageChangeDispatcher(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    public PageChangeDispatcher() {
        super();
        // Starts an empty list with room for three callbacks; it grows as needed, and callers fill
        // it through target.
        this.kind = 6;
        this.target = new ArrayList(3);
    }
}
