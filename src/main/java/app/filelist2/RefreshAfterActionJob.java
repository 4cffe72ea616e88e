/*
 * Main-thread coroutine launched by the fragment's onItemCount that ends the busy state and
 * redraws the list. It clears loadingFlag so that refreshIfNotLoading works again. It then pushes
 * the fragment's selectedItems into the adapter when one exists, and lets updateEmptyState switch
 * between the list and the empty layout and report the counts. It runs in one step and never
 * suspends.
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

public final class RefreshAfterActionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VaultFileFragment fragment;

    public RefreshAfterActionJob(VaultFileFragment vaultFileFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = vaultFileFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshAfterActionJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshAfterActionJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        VaultFileFragment vaultFileFragment = this.fragment;
        // Cleared first, so that later refreshIfNotLoading calls see the fragment as idle again.
        vaultFileFragment.loadingFlag = false;
        VaultBaseAdapter vaultBaseAdapter = vaultFileFragment.listAdapter;
        if (vaultBaseAdapter != null) {
            // A null adapter (initView not yet run) skips the list update, but the empty state is
            // still recomputed.
            vaultBaseAdapter.replaceItems(vaultFileFragment.selectedItems);
        }
        vaultFileFragment.updateEmptyState();
        return Unit.INSTANCE;
    }
}
