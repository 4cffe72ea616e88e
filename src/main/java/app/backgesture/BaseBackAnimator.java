/*
 * Base for views animated by a back gesture. It reads the theme's easing interpolator and three
 * durations once, at construction, with a decelerating PathInterpolator(0, 0, 0, 1) and 300, 150
 * and 100 passed as fallbacks. Subclasses read these final fields.
 */
package app.backgesture;

import app.utils.DebugLog;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.activity.BackEventCompat;

public abstract class BaseBackAnimator {

    public final View view;
    public BackEventCompat lastEvent;
    public final TimeInterpolator interpolator;
    public final int durationLong;
    public final int durationMedium;
    public final int durationShort;

    public BaseBackAnimator(View view) {
        this.view = view;
        Context context = view.getContext();
        this.interpolator = DebugLog.resolveInterpolator(context, melbenex.photosrecovery.allrecovery.R.attr.motionEasingStandardDecelerateInterpolator, new PathInterpolator(0.0F, 0.0F, 0.0F, 1.0F));
        // The field names only rank the three values: durationLong reads motionDurationMedium2,
        // durationMedium reads motionDurationShort3 and durationShort reads motionDurationShort2.
        this.durationLong = DebugLog.resolveInteger(context, melbenex.photosrecovery.allrecovery.R.attr.motionDurationMedium2, 300);
        this.durationMedium = DebugLog.resolveInteger(context, melbenex.photosrecovery.allrecovery.R.attr.motionDurationShort3, 150);
        this.durationShort = DebugLog.resolveInteger(context, melbenex.photosrecovery.allrecovery.R.attr.motionDurationShort2, 100);
    }
}
