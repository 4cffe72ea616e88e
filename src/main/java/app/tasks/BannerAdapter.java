/*
 * Binds a list of banner items to rows built from a shared configuration. Each row is a BannerView
 * made from the factory's view config, options and context, and binding gives the row the item's
 * banner and uses the item as its listener. The first time a banner is bound, its callback gets a
 * render dispatch and the banner joins its owner's shownBanners list. Recycling clears the row's
 * banner and listener.
 */
package app.tasks;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;


import java.util.ArrayList;

import app.callback.BannerCallback;

public final class BannerAdapter extends RecyclerView.Adapter {

	public final ArrayList items;
	/**
	 * Supplies the context and view settings for every row that is created.
	 */
	public final ApiConfig holderFactory;

	public BannerAdapter(ArrayList items, ApiConfig factory) {
		this.items = items;
		this.holderFactory = factory;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		BannerViewHolder vh = (BannerViewHolder) holder;

		BannerItem item = (BannerItem) items.get(position);
		vh.item = item;
		// The item's position is rewritten on each bind, so it holds the adapter position of its
		// latest bind.
		item.position = position;

		ViewUtils bridge = item.owner;
		ArrayList displayed = (ArrayList) bridge.shownBanners;
		ExtendedConfig banner = item.banner;

		// contains compares with equals against the owner's list, so a banner that is bound again
		// after scrolling back is not rendered twice; binding the same banner at position 3, then
		// at 3 again, dispatches render only once.
		if (!displayed.contains(banner)) {
			ControllerHolder controller = (ControllerHolder) bridge.controller;
			BannerCallback cb = banner.callback;
			View root = controller.rootView;
			Context ctx = root.getContext();
			TaskDispatcher.dispatch(cb, "render", 1, ctx);
			displayed.add(banner);
		}

		BannerView rv = vh.view;
		rv.setBanner(banner);
		rv.setListener(item);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ApiConfig factory = holderFactory;
		BannerViewConfig viewConfig = (BannerViewConfig) factory.viewConfig;
		BannerViewOptions viewOptions = (BannerViewOptions) factory.viewOptions;
		Context context = (Context) factory.context;
		BannerView view = new BannerView(context, viewConfig, viewOptions);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height taken from the
		// content.
		view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		return new BannerViewHolder(view);
	}

	@Override
	public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
		BannerViewHolder vh = (BannerViewHolder) holder;
		// Clearing the banner and listener keeps a recycled view from holding the old item; the
		// holder's item is reset to null in either case.
		if (vh.item != null) {
			BannerView rv = vh.view;
			rv.setBanner(null);
			rv.setListener(null);
		}
		vh.item = null;
		return super.onFailedToRecycleView(vh);
	}

	@Override
	public final void onViewRecycled(RecyclerView.ViewHolder holder) {
		BannerViewHolder vh = (BannerViewHolder) holder;
		if (vh.item != null) {
			BannerView rv = vh.view;
			rv.setBanner(null);
			rv.setListener(null);
		}
		vh.item = null;
		super.onViewRecycled(vh);
	}
}
