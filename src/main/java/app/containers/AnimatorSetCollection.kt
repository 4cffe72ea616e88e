package app.containers

import android.animation.Animator

// The animators still running for one owner.
class AnimatorSetCollection : HashSet<Animator>()
