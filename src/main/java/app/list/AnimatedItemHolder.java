/*
 * Holds the views of one animated list row: a state image, a Lottie animation view and three text
 * lines for title, subtitle and size. Each view is looked up once when the holder is built, so
 * binding code can set content without searching the row again.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import melbenex.photosrecovery.allrecovery.R;

public final class AnimatedItemHolder extends RecyclerView.ViewHolder {
    public final TextView sizeView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ImageView imageView;
    public final LottieAnimationView animationView;

    public AnimatedItemHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.image_state);
        this.animationView = (LottieAnimationView) view.findViewById(R.id.anim_item_lottie);
        this.titleView = (TextView) view.findViewById(R.id.anim_item_title);
        this.subtitleView = (TextView) view.findViewById(R.id.anim_item_subtitle);
        this.sizeView = (TextView) view.findViewById(R.id.anim_item_size);
    }
}
