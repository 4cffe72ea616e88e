/*
 * Fragment that lists recovered contacts in a RecyclerView backed by a MultiTypeAdapter, with an
 * empty view, a loading view and an ad slot. initView binds the views and adapter; bindListeners,
 * which uses those views and so needs initView first, registers with SummaryHolder, sets the ad
 * callback, shows the loading view and starts BackgroundTask on a single-thread executor.
 * onDestroyView undoes each of these registrations before calling super.
 */
package app.recovery.ui;

import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.widget.CommonContactEmptyView;
import melbenex.photosrecovery.allrecovery.ui.widget.CommonWaLoadingView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.contacts.MultiTypeAdapter;
import app.ads.callbacks.AdCallbackRouter;
import ads.SessionPlacement;
import app.cleanup.ResultListener;
import app.cleanup.SummaryHolder;
import app.task.BackgroundTask;
import app.dialog.MessageHandler;
import ads2.AppHelper;
import app.callback.CallbackHandler;
import app.ui.AppContextHolder;
import ads2.ExecutorShutdown;
import app.ui.BaseFragment;

/**
 * Fragment for contact recovery and viewing recovered contacts.
 */
public class ContactRecoveryFragment extends BaseFragment implements ResultListener {

    /**
     * Always 0; it is set once in the static initialiser.
     */
    public static final int defaultOffset;

    public MultiTypeAdapter contactAdapter;
    public CommonContactEmptyView emptyContactView;
    public RecyclerView contactList;
    public LinearLayout adContainer;
    public CommonWaLoadingView loadingView;
    /**
     * Key for this screen's SessionPlacement; the same key is used to set the callback, show the
     * ad and destroy it.
     */
    public final String analyticsKey = AppHelper.decode("", "");

    /**
     * Filled and read outside this class; nothing here adds to it.
     */
    public final ArrayList contacts = new ArrayList<>();
    /**
     * One worker thread, so background tasks run one at a time in the order they are submitted.
     */
    public final ExecutorService workExecutor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so messages it handles run on the UI thread.
     */
    public final MessageHandler uiHandler = new MessageHandler(this, Looper.getMainLooper(), 19);

    /**
     * A recreated fragment, one with saved state, starts with this set to false.
     */
    public boolean firstLoad = true;

    static {
        defaultOffset = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            firstLoad = false;
        }
    }

    @Override
    public final void onDestroyView() {
        // Drops pending UI messages first, so none run against views that are about to be
        // destroyed.
        uiHandler.removeCallbacksAndMessages(null);
        SessionPlacement.getOrCreate(analyticsKey).destroyAd(getContext());
        // Unregisters the listener added in bindListeners, which stops further result callbacks
        // from reaching this fragment.
        SummaryHolder.INSTANCE.resultListeners.remove(this);

        // The executor may still be shut down here, depending on the host activity's state.
        ExecutorShutdown.shutdownIfNoActivity(this, workExecutor);

        super.onDestroyView();
    }

    @Override
    public final void initView() {
        // getView() must be non-null here, so this runs only after the layout has been inflated.
        contactList = (RecyclerView) this.getView().findViewById(R.id.contact_list);
        emptyContactView = (CommonContactEmptyView) this.getView().findViewById(R.id.empty_contact_view);
        emptyContactView.setContent(R.drawable.icon_contact_empty,
                AppContextHolder.getAppContext().getString(R.string.no_recovery_contacts));
        loadingView = (CommonWaLoadingView) this.getView().findViewById(R.id.loading_view);
        adContainer = (LinearLayout) this.getView().findViewById(R.id.layout_ad);

        contactList.setLayoutManager(new LinearLayoutManager(getContext()));
        MultiTypeAdapter adapter = new MultiTypeAdapter(0);
        contactAdapter = adapter;
        contactList.setAdapter(adapter);

        // Item events from the list are routed back to this fragment through CallbackHandler type
        // 26.
        contactAdapter.itemListener = new CallbackHandler(this, 26);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_contact_recovery;
    }

    @Override
    public final void bindListeners() {
        SummaryHolder.INSTANCE.resultListeners.add(this);
        SessionPlacement.getOrCreate(analyticsKey).setCallback(new AdCallbackRouter(this, 19));
        // 0 is View.VISIBLE and 8 is View.GONE: only the loading view shows until the background
        // task updates the screen.
        loadingView.setVisibility(0);
        emptyContactView.hide();
        contactList.setVisibility(8);
        // Each call to bindListeners submits another load to the single worker.
        BackgroundTask task = new BackgroundTask(this, 16);
        workExecutor.execute(task);
    }

    public final void updateAdVisibility() {
        // The ad is shown only while the fragment is attached to an activity.
        if (getActivity() != null) {
            SessionPlacement.getOrCreate(analyticsKey).showInActivityIfAllowed(getActivity(), adContainer);
        }
    }
}
