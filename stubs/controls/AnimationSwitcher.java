// Stands in for a media-player or Material internal (renamed in this tree): called members only, no work.
package controls;

import android.animation.Animator;

public class AnimationSwitcher {
    public Animator showAnimator;
    public Animator hideAnimator;

    public void resetTimers() {
    }
}
