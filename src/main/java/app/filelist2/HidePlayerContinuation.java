package app.filelist2;

import android.view.View;

import app.view.anim.F0_2;
import app.ads.AdsInitializer;

/**
 * Coroutine body launched from AudioFilesFragment.onItemRemoved. It calls
 * AdsInitializer.initialize and then hides the fragment's mini player.
 */
public final class HidePlayerContinuation extends gb.h_2 implements ob.p_2 {
    public final AudioFilesFragment fragment;

    public HidePlayerContinuation(AudioFilesFragment fragment, eb.c_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final eb.c_2 create(Object obj, eb.c_2 continuation) {
        return new HidePlayerContinuation(fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HidePlayerContinuation) create(coroutineScope, (eb.c_2) continuation)).invokeSuspend(Za.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fb.a_2 coroutineSingletons = fb.a_2.COROUTINE_SUSPENDED;
        F0_2.D(obj);
        AdsInitializer.initialize();
        View view = fragment.audioPlayer;
        // The player stays null when the layout view is not a MiniAudioPlayer.
        if (view != null) {
            // 8 is View.GONE.
            view.setVisibility(8);
        }
        return Za.n_2.a;
    }
}
