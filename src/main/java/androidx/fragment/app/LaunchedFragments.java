package androidx.fragment.app;

import android.content.Intent;

/** Hands an activity result to the fragment that launched the request, the way FragmentManager does. */
public final class LaunchedFragments {
    private LaunchedFragments() {
    }

    public static void deliverResult(FragmentManager manager, int resultCode, Intent data) {
        FragmentManager.LaunchedFragmentInfo info = manager.mLaunchedFragments.pollLast();
        if (info == null) {
            return;
        }
        Fragment fragment = manager.findFragmentByWho(info.mWho);
        if (fragment != null) {
            fragment.onActivityResult(info.mRequestCode, resultCode, data);
        }
    }
}
