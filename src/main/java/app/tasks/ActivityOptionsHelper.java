/*
 * Returns ActivityOptions.makeBasic(), a plain options object with no special animation.
 */
package app.tasks;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {
	public static ActivityOptions createBasicOptions() {
		return ActivityOptions.makeBasic();
	}
}
