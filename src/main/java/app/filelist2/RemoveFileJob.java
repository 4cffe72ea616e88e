/*
 * Main-thread coroutine launched by the fragment's onItemAdded that drops one scan result from the
 * adapter's selection list and from the fragment's selectedItems. It does not notify the adapter
 * or call any refresh itself, so the rows on screen stay as they are until something later passes
 * selectedItems to the adapter. It completes in one step without suspending.
 */
package app.filelist2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import app.media.adapter.VaultBaseAdapter;

import app.storage.ScanResultItem;

import java.util.ArrayList;
import kotlin.ResultKt;

public final class RemoveFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Item to remove. ArrayList.remove matches it by equals and takes out only the first equal
     * entry.
     */
    public final ScanResultItem item;
    public final VaultFileFragment fragment;

    public RemoveFileJob(VaultFileFragment vaultFileFragment, ScanResultItem scanResultItem, Continuation continuation) {
        super(2, continuation);
        this.fragment = vaultFileFragment;
        this.item = scanResultItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoveFileJob(this.fragment, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveFileJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        VaultFileFragment vaultFileFragment = this.fragment;
        VaultBaseAdapter vaultBaseAdapter = vaultFileFragment.listAdapter;
        ScanResultItem scanResultItem = this.item;
        // With no adapter yet, only the fragment's own list is changed.
        if (vaultBaseAdapter != null) {
            ((ArrayList) vaultBaseAdapter.selectedId).remove(scanResultItem);
        }
        // If the item is not in the list, remove returns false and nothing changes.
        vaultFileFragment.selectedItems.remove(scanResultItem);
        return Unit.INSTANCE;
    }
}
