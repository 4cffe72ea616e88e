/*
 * Coroutine body launched when an audio item is removed from AudioFilesFragment; it calls
 * AdsInitializer.initialize and then hides that fragment's mini player. create builds a fresh
 * instance bound to the same fragment, and invoke chains create into invokeSuspend. The body never
 * suspends, so it finishes in one step.
 */
package app.filelist2;

import android.view.View;

import kotlin.ResultKt;
import app.ads.AdsInitializer;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class HidePlayerContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioFilesFragment fragment;

    public HidePlayerContinuation(AudioFilesFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HidePlayerContinuation(fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HidePlayerContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any UI change is
        // made.
        ResultKt.throwOnFailure(obj);
        AdsInitializer.initialize();
        View view = fragment.audioPlayer;
        // The player can be null when the layout held no MiniAudioPlayer; 8 is View.GONE.
        if (view != null) {
            view.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
