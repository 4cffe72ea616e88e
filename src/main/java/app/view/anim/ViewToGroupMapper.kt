package app.view.anim

import android.view.View
import android.view.ViewGroup
import app.collections.ViewGroupChildSequence

/** Maps a view to an iteration over its children, or null when it is not a [ViewGroup]. */
object ViewToGroupMapper : Function1<View, ViewGroupChildSequence?>
{
	override fun invoke( v: View ): ViewGroupChildSequence?
	{
		return ( v as? ViewGroup )?.let { ViewGroupChildSequence( it, 1 ) }
	}
}
