package app.tasks;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.ads.AdInfo;

/**
 * Maps views to weak references of their AdInfo. Being a WeakHashMap, it lets both the views and
 * the ads be collected.
 */
public abstract class BannerRegistry {
	public static final WeakHashMap registry = new WeakHashMap();

	/**
	 * Removes the first entry whose ad is info or already collected, then returns at once, so the
	 * iteration never continues past a removal.
	 */
	public static void unregister(AdInfo info) {
		for (Map.Entry entry : (Set<Map.Entry>) registry.entrySet()) {
			Object view = entry.getKey();
			WeakReference ref = (WeakReference) entry.getValue();
			if (ref == null) continue;
			AdInfo stored = (AdInfo) ref.get();
			if (stored != null && stored != info) continue;
			registry.remove(view);
			return;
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
