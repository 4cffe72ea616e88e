/*
 * Click listener that runs one of eight actions, picked by the int type fixed at construction, on
 * an owner whose class must match that type. Type 0 reports a purchase tap and, when the host
 * activity is a BillingBaseActivity, passes it the clicked view's id. Type 1 collects the checked
 * paths from a ScanResultFragment's adapter and opens a MessageDialog for them. Type 2 opens the
 * WhatsApp recovery screen, logs an event and queues a DeferredAction. Types 3 and 5 close an
 * activity or dialog, type 4 starts an image picker, and types 6 and above hand the view to their
 * owner's static method.
 */
package app.recovery.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.f.FeedbackActivity;
import androidx.appcompat.app.f.TermsOfUseActivity;

import com.inmobi.media.A2_2;
import com.inmobi.media.e9_2;

import app.analytics.AppConfig;
import app.analytics.EventLogger;
import app.analytics.PurchaseEventReporter;
import app.billing2.BillingBaseActivity;
import app.cleanup.AppExecutors;
import app.config.FeedbackConfig;
import ads2.AppHelper;
import app.dialog.ActionDialog2;
import app.dialog.DeferredAction;
import app.dialog.MessageDialog;
import app.list.FileListAdapter;
import app.preview2.PhotoPreviewAdapter;
import app.tasks.AdEventHandler;
import app.ui.AppContextHolder;
import ads2.ClickGuard;
import feedback.FeedbackPage;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Click listener whose action depends on the type it was created with.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the case in onClick; any value above 6 falls to the default branch.
     */
    public final int type;
    public final Object owner;

    public ClickDispatcher(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                Context context = AppContextHolder.getAppContext();
                RecoveryPromoFragment fragment = (RecoveryPromoFragment) owner;
                // Reported as the inverse of isFirstShow, so a first display sends false.
                boolean notFirst = !fragment.isFirstShow;
                int sourceType = fragment.sourceType;
                PurchaseEventReporter.reportPurchase(context,
                        AppHelper.decode("", ""), notFirst, sourceType);
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                BillingBaseActivity billing = null;
                // The purchase tap is still reported when the host is not a BillingBaseActivity;
                // only the forwarding of the id is skipped.
                if (activity instanceof BillingBaseActivity) {
                    billing = (BillingBaseActivity) activity;
                }
                if (billing != null) {
                    billing.onPurchaseResult(v.getId());
                }
                break;
            }
            case 1: {
                ScanResultFragment fragment = (ScanResultFragment) owner;
                // Repeated taps on the same view id in quick succession are dropped before any
                // work is done.
                boolean canShow = !ClickGuard.isRapidClick(v.getId());
                if (!canShow) break;
                FileListAdapter adapter = fragment.adapter;
                ArrayList selectedPaths = new ArrayList<>();
                // Only entries whose value is true are kept. For example, three entries marked
                // true, false and true give two paths.
                for (Map.Entry entry : (Set<Map.Entry>) adapter.selectedItems.entrySet()) {
                    if ((Boolean) entry.getValue()) {
                        selectedPaths.add((String) entry.getKey());
                    }
                }
                // The dialog needs a Context, so a detached fragment collects the paths but shows
                // nothing.
                canShow = fragment.getContext() != null;
                if (!canShow) break;
                MessageDialog dialog = new MessageDialog(
                        fragment.getContext(), 91, selectedPaths.size() == 1,
                        new AdEventHandler(19, fragment, selectedPaths));
                dialog.show();
                Context context = fragment.getContext();
                String key = AppHelper.decode("", "");
                EventLogger.logViewEvent(context, key, key);
                break;
            }
            case 2: {
                WhatsAppRecoveryFragment fragment = (WhatsAppRecoveryFragment) owner;
                fragment.openRecoveryScreen();
                Context context = fragment.getContext();
                String eventName = AppConfig.getEventPrefix().concat(AppHelper.decode("", ""));
                EventLogger.logDefault(context, eventName, eventName);
                // The deferred work goes to the shared executor, so it runs off the click's thread
                // after the screen has been opened.
                AppExecutors.executor.execute(new DeferredAction(11));
                break;
            }
            case 3: {
                ((TermsOfUseActivity) owner).finish();
                break;
            }
            case 4: {
                FeedbackPage page = ((PhotoPreviewAdapter) owner).getMoreListener();
                // Reads the config held by the feedback page; the cast requires the page to be a
                // FeedbackActivity.
                FeedbackConfig config = ((FeedbackActivity) page).A;
                // A limit of -1 blocks picking entirely. Otherwise picking is allowed while fewer
                // photos than the limit are attached, so with a limit of 3 and 2 photos the picker
                // opens, and with 3 it does not.
                if (config.maxImages != -1 && page.photoPaths.size() < config.maxImages) {
                    try {
                        Intent intent = new Intent("android.intent.action.GET_CONTENT");
                        intent.setType("image/*");
                        // The picked image returns to the page's onActivityResult under request
                        // code 1002, which is how the result is told apart from other requests.
                        page.startActivityForResult(intent, 1002);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 5: {
                ActionDialog2 dialog = (ActionDialog2) owner;
                dialog.dismiss();
                break;
            }
            case 6: {
                A2_2 ad = (A2_2) owner;
                // Passes the owner and the clicked view to the class's static handler.
                A2_2.a(ad, v);
                break;
            }
            default: {
                e9_2 ad = (e9_2) owner;
                e9_2.a(ad, v);
                break;
            }
        }
    }
}
