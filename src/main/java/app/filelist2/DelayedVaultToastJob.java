/*
 * Coroutine body, launched by the fragment's onError, that shows the fragment's pending delete
 * dialog as a fragment, waits 150 ms, and then shows a warning toast with the vault_move_failed
 * string. It is a two-state machine driven by label. The first pass (label 0) adds the dialog and
 * suspends in delay. The resumed pass (label 1) goes straight to the toast.
 */
package app.filelist2;

import melbenex.photosrecovery.allrecovery.R;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import ads2.AppHelper;

import text.StringDecoder;
import kotlin.ResultKt;
import kotlinx.coroutines.DelayKt;

public final class DelayedVaultToastJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point: 0 before the delay, 1 after it. Any other value is rejected in invokeSuspend.
     */
    public int label;
    public final VaultFileFragment fragment;

    public DelayedVaultToastJob(VaultFileFragment vaultFileFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = vaultFileFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DelayedVaultToastJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DelayedVaultToastJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        VaultFileFragment vaultFileFragment = this.fragment;
        // A nonzero label means the coroutine is resuming after the delay, so the dialog step is
        // not repeated.
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringDecoder.decode("",
                        ""));
            }
            // Rethrows if the delay ended in failure, such as cancellation of the lifecycle scope,
            // so no toast is shown in that case.
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            AppHelper.addDialogAsFragment(vaultFileFragment.getActivity(), vaultFileFragment.pendingDialog);
            // Set before calling delay so that the resume lands in the label-1 branch.
            this.label = 1;
            // Wait briefly before showing the toast
            if (DelayKt.delay(150L, this) == coroutineSingletons) {
                // Returning the suspended marker hands control back to the dispatcher, and
                // invokeSuspend runs again once the 150 ms have passed.
                return coroutineSingletons;
            }
        }
        AppHelper.showWarningIconToast(vaultFileFragment.getActivity(), vaultFileFragment.getString(R.string.vault_move_failed));
        return Unit.INSTANCE;
    }
}
