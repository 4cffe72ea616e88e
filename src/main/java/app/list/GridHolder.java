/*
 * Plain holder for folder-style rows. A row has up to three thumbnail cards, each with an image
 * and a frame overlay, plus title, subtitle and count texts. No view is looked up here: every
 * field stays null until the adapter that inflates the row assigns it. Two parallel sets of card
 * fields exist.
 */
package app.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class GridHolder extends RecyclerView.ViewHolder {
    public CardView cardPrimary;
    public CardView cardSecondary;
    public CardView cardTertiary;
    public ImageView imagePrimary;
    public ImageView imageSecondary;
    public ImageView imageTertiary;
    public FrameLayout framePrimary;
    public FrameLayout frameSecondary;
    public FrameLayout frameTertiary;
    public TextView titleView;
    public TextView subtitleView;

    public GridHolder(View view) {
        super(view);
    }

    // The folder-result row's views, as DirResultAdapter names them.
    public TextView countView;
    public CardView cardFirst;
    public CardView cardSecond;
    public CardView cardThird;
    public ImageView thumbFirst;
    public ImageView thumbSecond;
    public ImageView thumbThird;
    public FrameLayout singleOverlay;
    public FrameLayout pairOverlay;
    public FrameLayout moreOverlay;
}
