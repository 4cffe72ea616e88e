/*
 * Glide load listener shared by four preview screens, with type choosing which screen's
 * placeholder view it controls. A failed load makes the placeholder visible and a finished load
 * hides it. Both methods return false, so Glide still applies its own error or result handling to
 * the target.
 */
package app.preview;

import android.view.View;
import android.widget.ImageView;

import melbenex.photosrecovery.allrecovery.activity.preview.JunkPhotoCommonPreviewActivity;
import melbenex.photosrecovery.allrecovery.activity.preview.PhotoPreviewActivity;
import melbenex.photosrecovery.allrecovery.activity.preview.PhotoPreviewDetailActivity;
import melbenex.photosrecovery.allrecovery.activity.preview.SimilarPreviewDetailActivity;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PreviewImageCallback implements RequestListener<Drawable> {
    /**
     * 0 means JunkPhotoCommonPreviewActivity, 1 PhotoPreviewActivity, 2 PhotoPreviewDetailActivity
     * and any other value SimilarPreviewDetailActivity; preview must be that class, or the cast
     * throws ClassCastException.
     */
    public final int type;
    public final BasePreviewActivity preview;

    public PreviewImageCallback(BasePreviewActivity preview, int type) {
        this.type = type;
        this.preview = preview;
    }

    /**
     * Shows the placeholder so the screen is not left blank when the image cannot load.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (type) {
            case 0: {
                ImageView view = ((JunkPhotoCommonPreviewActivity) preview).iconView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: {
                ImageView view = ((PhotoPreviewActivity) preview).thumbnailImage;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {
                ImageView view = ((PhotoPreviewDetailActivity) preview).imageView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                ImageView view = ((SimilarPreviewDetailActivity) preview).imageView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
        return false;
    }

    /**
     * Hides the placeholder once the image is ready, so only the loaded image shows.
     */
    @Override
    public final boolean onResourceReady(Drawable res, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (type) {
            case 0: {
                JunkPhotoCommonPreviewActivity p = (JunkPhotoCommonPreviewActivity) preview;
                ImageView view = p.iconView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                PhotoPreviewActivity itemPreviewActivity = (PhotoPreviewActivity) preview;
                ImageView view = itemPreviewActivity.thumbnailImage;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                PhotoPreviewDetailActivity itemPreviewActivity = (PhotoPreviewDetailActivity) preview;
                ImageView view = itemPreviewActivity.imageView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                SimilarPreviewDetailActivity itemPreviewActivity = (SimilarPreviewDetailActivity) preview;
                ImageView view = itemPreviewActivity.imageView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                break;
            }
        }
        return false;
    }
}
