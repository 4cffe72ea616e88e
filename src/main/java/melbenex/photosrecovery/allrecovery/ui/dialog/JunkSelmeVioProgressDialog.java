/*
 * Drives junk cleaning through a SelmeVioViewModel rather than an executor. The dialog owns a
 * DestroyableLifecycleOwner that is moved to STARTED in the constructor and to DESTROYED on
 * dismiss. startProgress observes the view model's items, count and state LiveData with that owner
 * and launches a CleanCoroutine in the view model scope only once. onFinish reports the item count
 * and total size to the callback.
 */
package melbenex.photosrecovery.allrecovery.ui.dialog;

import clean.CleanCallback;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;


import app.dialogs.DestroyableLifecycleOwner;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import selmevio.CleanCoroutine;
import selmevio.SelmeVioViewModel;
import selmevio.JunkConfig;

import observer.CountObserver;
import observer.ItemsObserver;

import state.StateObserver;

import androidx.lifecycle.ViewModelKt;

import ads2.AppHelper;

public class JunkSelmeVioProgressDialog extends BaseJunkCleanProgressDialog {

    public final SelmeVioViewModel viewModel;
    public final CleanCallback callback;
    public final DestroyableLifecycleOwner lifecycleHolder;
    /**
     * Reset to 0 each time progress starts.
     */
    public int progress = 0;


    public JunkSelmeVioProgressDialog(AppCompatActivity activity, SelmeVioViewModel viewModel, long totalSize, CleanCallback callback) {
        // The item count comes from JunkConfig, and the tick bounds are fixed at 5 and 10.
        super(activity, JunkConfig.itemCount(), totalSize, 5, 10);

        this.viewModel = viewModel;
        this.callback = callback;
        this.lifecycleHolder = new DestroyableLifecycleOwner();
        LifecycleRegistry registry = this.lifecycleHolder.registry;
        // LiveData sends values only to owners that are at least STARTED, so both events are
        // needed before the observers are added.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        if (this.lifecycleHolder != null) {
            LifecycleRegistry registry = this.lifecycleHolder.registry;
            // Moving to DESTROYED makes LiveData drop the observers added in startProgress, so
            // they get no updates after dismissal.
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }

    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void startProgress() {
        super.startProgress();
        this.progress = 0;
        // Without a view model no observers are added and no cleaning starts.
        if (this.viewModel == null) {
            return;
        }

        this.viewModel.items.observe(this.lifecycleHolder, new ItemsObserver(this));
        this.viewModel.count.observe(this.lifecycleHolder, new CountObserver(this, 3));
        this.viewModel.state.observe(this.lifecycleHolder, new StateObserver(this, 29));
        // The coroutine gets its own copy of the default items.
        ArrayList list = new ArrayList(JunkConfig.defaultItems);
        SelmeVioViewModel viewModel1 = this.viewModel;
        Context context = this.getContext();
        // Starts the cleaning coroutine only once per view model
        if (!viewModel1.loaded) {
            // The flag is set before launch, so a later startProgress on the same view model only
            // adds observers to the job already running.
            viewModel1.loaded = true;
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel1), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CleanCoroutine(viewModel1, list, null));
        }

    }


    @Override
    public final void onFinish() {
        if (this.callback != null) {
            // Exceptions from the callback are not caught here.
            this.callback.onCleanFinished(this.itemCount, this.totalSize);
        }

    }

    @Override
    public final void initViews() {
        // Only the base views are bound; there are no extra views.
        super.initViews();
    }

}
