package app.tasks;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import app.ads.AdInfo;

/**
 * Maps views to weak references of their AdInfo. Being a WeakHashMap, it lets both the views and
 * the ads be collected.
 */
public abstract class BannerRegistry {
	public static final WeakHashMap registry = new WeakHashMap();

	/**
	 * Removes entries whose ad is already collected and the first entry whose ad is info, then
	 * returns; removals go through the iterator.
	 */
	public static void unregister(AdInfo info) {
		Iterator it = registry.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			WeakReference ref = (WeakReference) entry.getValue();
			if (ref == null) continue;
			AdInfo stored = (AdInfo) ref.get();
			if (stored != null && stored != info) continue;
			it.remove();
			if (stored == info) return;
		}
	}

	public static void register(View view, AdInfo info) {
		// Unbinds info from any earlier view first. A different ad already bound to this view is
		// released before being replaced.
		unregister(info);
		WeakReference old = (WeakReference) registry.get(view);
		if (old != null) {
			AdInfo previous = (AdInfo) old.get();
			if (previous != null) previous.release();
		}
		registry.put(view, new WeakReference(info));
	}
}
