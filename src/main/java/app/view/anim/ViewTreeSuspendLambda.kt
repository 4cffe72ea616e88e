package app.view.anim

import android.view.View
import android.view.ViewGroup
import app.collections.ViewGroupChildSequence

/** Yields [view] itself first, then every view below it when it is a [ViewGroup]. */
fun viewTreeSequence( view: View ): Sequence<View> =
    sequence {
        yield( view )
        ( view as? ViewGroup )?.let { yieldAll( TreeIterator( ViewGroupChildSequence( it, 1 ) ) ) }
    }
