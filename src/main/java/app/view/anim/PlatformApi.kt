/*
 * Forwards each call unchanged to a framework member that older API levels lack. These cover
 * accessibility node data, per-axis fling and velocity values, predictive back events and TextView
 * line height. It keeps no state and runs no version checks, so callers must only reach it on a
 * platform that has these members.
 */
package app.view.anim

import android.graphics.Rect
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent

/** Thin wrappers over framework calls that only exist on newer platform versions. */
object PlatformApi
{
	fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction
	{
		return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
	}

	// The tracker must have computed velocity first for the result to mean anything.
	fun getAxisVelocity( tracker: VelocityTracker, axis: Int ): Float = tracker.getAxisVelocity( axis )

	fun readBoundsInWindow( info: AccessibilityNodeInfo, rect: Rect )
	{
		// Fills the caller's rect instead of returning a new one.
		info.getBoundsInWindow( rect )
	}

	fun getContainerTitle( info: AccessibilityNodeInfo ): CharSequence? = info.containerTitle

	fun getScaledMaxFlingVelocity( configuration: ViewConfiguration, deviceId: Int, axis: Int, source: Int ): Int =
		configuration.getScaledMaximumFlingVelocity( deviceId, axis, source )

	fun getScaledMinFlingVelocity( configuration: ViewConfiguration, deviceId: Int, axis: Int, source: Int ): Int =
		configuration.getScaledMinimumFlingVelocity( deviceId, axis, source )

	fun isDataSensitive( info: AccessibilityNodeInfo ): Boolean = info.isAccessibilityDataSensitive

	// Progress runs from 0 to 1 across the back gesture.
	fun getBackProgress( backEvent: BackEvent ): Float = backEvent.progress

	fun setLineHeightCompat( view: TextView, unit: Int, size: Float )
	{
		// size is read in the TypedValue unit given, not in pixels.
		view.setLineHeight( unit, size )
	}

	fun getBackSwipeEdge( backEvent: BackEvent ): Int = backEvent.swipeEdge

	fun getBackTouchX( backEvent: BackEvent ): Float = backEvent.touchX

	fun getBackTouchY( backEvent: BackEvent ): Float = backEvent.touchY
}
