/*
 * Main-thread coroutine launched by onItemRemoved that reloads the adapter from the fragment's
 * selectedItems and then recomputes the empty state through updateEmptyState. Unlike the job for
 * onItemCount, it leaves loadingFlag untouched, so a busy state set when the delete dialog opened
 * stays in place. It completes in a single pass without suspending.
 */
package app.filelist2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import app.media.adapter.VaultBaseAdapter;
import kotlin.ResultKt;

public final class RefreshEmptyStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VaultFileFragment fragment;

    public RefreshEmptyStateJob(VaultFileFragment vaultFileFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = vaultFileFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshEmptyStateJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshEmptyStateJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        VaultFileFragment vaultFileFragment = this.fragment;
        VaultBaseAdapter vaultBaseAdapter = vaultFileFragment.listAdapter;
        if (vaultBaseAdapter != null) {
            // Items taken out of selectedItems, as RemoveVaultItemJob does, leave the visible list
            // only once this runs.
            vaultBaseAdapter.replaceItems(vaultFileFragment.selectedItems);
        }
        // Called even without an adapter. updateEmptyState treats a null adapter like a non-empty
        // one and shows the list branch.
        vaultFileFragment.updateEmptyState();
        return Unit.INSTANCE;
    }
}
