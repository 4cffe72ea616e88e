/*
 * Feeds a RecyclerView with one BannerCardView per entry of the given list. For each item it fills
 * the image, headline, description and call-to-action, plus either the domain or the rating. The
 * first time each distinct item is bound, it reports a "render" event through TaskDispatcher.
 * Every bind passes the shared header and footer ImageResult and the item's click data to the
 * card, and recycling passes nulls instead.
 */
package app.tasks;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.media.ImageRequest;
import app.widgets.RatingView;

public final class CardAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final boolean isLargeScreen;
    /**
     * Items already reported as rendered; contains() compares with equals, so equal items report
     * the "render" event only once per adapter.
     */
    public final ArrayList renderedItems;
    public final ArrayList items;
    public ImageResult headerAd;
    public ImageResult footerAd;

    public CardAdapter(Context context, ArrayList items) {
        this.items = items;
        this.renderedItems = new ArrayList();
        this.context = context;

        // screenLayout & 0xF is the screen size class; 3 or more means a large or extra-large
        // screen.
        boolean largeScreen = (context.getResources().getConfiguration().screenLayout & 0xF) >= 3;
        this.isLargeScreen = largeScreen;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives type 1, the last position gives 2 and others give 0; a list with a
        // single item gets 1. onCreateViewHolder builds the same card for every type.
        int result = 0;
        if(position == 0) {
            result = 1;
        }
        else if(position == this.items.size() - 1) {
            result = 2;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerCardView card= ((CardViewHolder)holder).card;
        BaseCardData data = (ExtendedConfig)this.items.get(position);
        if(!this.renderedItems.contains(data)) {
            this.renderedItems.add(data);
            TaskDispatcher.sendEvent(data.id, "render", 1, holder.itemView.getContext());
        }
        ImageRequest graphicsConfig = data.image;
        if(graphicsConfig != null) {
            SmartImageView imageView = card.getSmartImageView();
            imageView.imageWidth = graphicsConfig.width;
            imageView.imageHeight = graphicsConfig.height;
            AudioTaskHolder.loadImage(graphicsConfig, imageView, null);
        }
        card.getTitleTextView().setText(data.headline);
        card.getDescriptionTextView().setText(data.description);
        card.getCtaButtonView().setText(data.getCtaText());
        TextView domainView = card.getDomainTextView();
        String domain = data.domain;
        RatingView ratingView = card.getRatingView();
        // Web items show the domain and hide the rating; other items hide the domain and show the
        // rating only when it is above zero. Visibility 8 is GONE and 0 is VISIBLE.
        if("web".equals(data.type)) {
            ratingView.setVisibility(8);
            domainView.setVisibility(0);
            domainView.setText(domain);
        }
        else {
            domainView.setVisibility(8);
            if(data.rating > 0.0f) {
                ratingView.setVisibility(0);
                ratingView.setRating(data.rating);
            }
            else {
                ratingView.setVisibility(8);
            }
        }
        card.bind(this.headerAd, data.clickData, this.footerAd);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BannerCardView card = new BannerCardView(this.context, this.isLargeScreen);
        return new CardViewHolder(card);
    }

    /**
     * Binding nulls drops the header, click and footer data from the card before the holder is
     * reused for another item.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((CardViewHolder)holder).card.bind(null, null, null);
    }
}
