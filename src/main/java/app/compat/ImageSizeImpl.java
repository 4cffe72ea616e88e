package app.compat;

import android.content.Context;

import java.lang.ref.WeakReference;

/** A page delegate with its context; it joins the live set when made. */
public class ImageSizeImpl extends ImageSize2 {
    public final Context context;

    public ImageSizeImpl(Context context) {
        this.context = context;
        synchronized (instances) {
            instances.add(new WeakReference<>(this));
        }
    }
}
