/*
 * Holds a BannerCardView as both the item view and a typed field for binding.
 */
package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final BannerCardView card;

    public CardViewHolder(BannerCardView card) {
        super(card);

        this.card = card;
    }

}
