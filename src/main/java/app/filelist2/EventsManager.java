/*
 * The coroutine body that loads one vault tab. It picks the list for the fragment's vault type,
 * empties it, and launches a lazy IO job that fills it. It records that job in stageStates and
 * waits for the job to finish. Then it copies the list into the fragment and refreshes the
 * fragment's adapter, empty state and pending message. label carries the resume point across the
 * suspension at join.
 */
package app.filelist2;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.List;

import app.vault.VaultListLoadJob;
import app.vault.VaultLoadState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Loads the files of a vault tab: the stage's job lists them off the main thread into the stage's
 * list, then the tab shows them.
 */
public final class EventsManager extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VaultFileFragment fragment;
    /**
     * 0 before the first run, 1 once join has suspended; any other value means a resume without
     * invoke.
     */
    public int label;
    /**
     * Kept in a field so it survives the suspension at join and can be read again when resumed
     * with label 1.
     */
    public List items;

    public EventsManager(VaultFileFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call builds a fresh instance for the same fragment, so label and items start unset
        // for every run.
        return new EventsManager(fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EventsManager) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // The list a vault type's stage fills.
    private static List stageList(int type) {
        // Types 1, 2, 3 and 8 use a static list in VaultLoadState; any other type, e.g. 5, gets a
        // new list that only this run and its job see.
        switch (type) {
            case 1:
                return VaultLoadState.pendingKeys;
            case 2:
                return VaultLoadState.pendingVaults;
            case 3:
                return VaultLoadState.pendingCerts;
            case 8:
                return VaultLoadState.pendingTokens;
            default:
                return new ArrayList();
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                int type = fragment.getVaultType();
                items = stageList(type);
                // Emptied first so a second load does not append onto the entries of an earlier
                // run.
                items.clear();
                // Started lazily so the job is recorded in stageStates before it can run.
                Job job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(),
                        CoroutineStart.LAZY, new VaultListLoadJob(type, items, null));
                VaultLoadState.stageStates.put(type, job);
                job.start();
                label = 1;
                Object joined = job.join(this);
                // join returns COROUTINE_SUSPENDED while the job still runs; otherwise control
                // falls through at once.
                if (joined == suspended) {
                    return suspended;
                }
                break;
            }
            case 1:
                // Rethrows a failure delivered on resume, such as cancellation during the wait.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        fragment.listEmptyFlag = false;
        // A copy, so later changes to the stage list do not reach the fragment's selection.
        fragment.selectedItems = new ArrayList(items);
        if (fragment.listAdapter != null) {
            fragment.listAdapter.replaceItems(fragment.selectedItems);
        }
        fragment.updateEmptyState();
        fragment.onItemsLoaded(fragment.selectedItems);
        // The flag is reset before showing, so the message is shown once.
        if (fragment.pendingMessageFlag) {
            fragment.pendingMessageFlag = false;
            fragment.showPendingMessage();
        }
        return Unit.INSTANCE;
    }
}
