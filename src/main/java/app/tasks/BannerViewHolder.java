// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public final BannerView view;
    public BannerItem item;

    public BannerViewHolder(BannerView view) {
        super(view);
        this.view = view;
    }
}
