/*
 * Item holder for a file cell. Its view fields are public and left null by the constructor, and
 * FileListAdapter.createItemViewHolder fills them right after construction.
 */
package app.media.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.ItemViewHolder;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.widget.CustomSuffixTextView;

public final class FileViewHolder extends ItemViewHolder {

    public CardView cardView;
    public ImageView thumbnail;
    public FrameLayout frame;
    public TextView nameText;
    public CustomSuffixTextView suffixText;
    public View overlay;
    public ImageView typeIcon;

    @Override
    public final View findClickTarget(View itemView) {
        return (ImageView) itemView.findViewById(R.id.iv_check_view);
    }

    public FileViewHolder(View itemView) {
        super(itemView);
    }
}
