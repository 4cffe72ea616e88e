/*
 * Watches the loading of the video page's frame and toggles the page's thumbnailImage: visible
 * when loading fails, hidden when a resource arrives. kind is only stored, and both callbacks act
 * the same for every kind.
 */
package preview;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import melbenex.photosrecovery.allrecovery.activity.preview.VideoPreviewActivity;

// The video page's frame: the placeholder shows while no frame could be loaded.
// 0: frame loaded as a bitmap, 1: as a drawable.
@SuppressWarnings("rawtypes")
public final class VideoPreviewListener implements RequestListener {
    public final VideoPreviewActivity activity;
    public final int kind;

    public VideoPreviewListener(VideoPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        setPlaceholderVisible(true);
        // Returning false lets Glide go on with its own failure handling, such as an error
        // drawable on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        setPlaceholderVisible(false);
        // Returning false here too lets Glide still put the resource into its target.
        return false;
    }

    private void setPlaceholderVisible(boolean visible) {
        ImageView placeholder = activity.thumbnailImage;
        // The view may be missing, so it is checked before use.
        if (placeholder != null) {
            placeholder.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
