/*
 * Listens to a Glide thumbnail request only to log failures with the kind and model; both
 * callbacks return false, so Glide still delivers the result or the failure to the target itself.
 */
package listeners;

import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Thumbnail load of a player view: kind 0 the video frame, 1 the plain image; Glide sets the view. */
@SuppressWarnings("rawtypes")
public final class ThumbnailLoadListener implements RequestListener {
    public final Object player;
    public final int kind;

    public ThumbnailLoadListener(Object player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        Log.w("ThumbnailLoadListener", "thumbnail " + kind + " failed: " + model, e);
        // Returning true would tell Glide the failure was handled and keep the target's own error
        // handling from running.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
