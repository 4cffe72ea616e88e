package androidx.datastore.preferences.protobuf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/** App helpers its callers reach under this name: the application context, network and package checks, thumbnails. */
public final class g0_2 {
    /** The application context, set by PhotoApplication.onCreate. */
    public static Context c;

    /** True when a network connection is up. */
    public static boolean m(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the package is installed. */
    public static boolean d(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Thumbnail request for a file; a video loads as a frame bitmap. */
    public static RequestBuilder n(FragmentActivity activity, boolean video, String path) {
        RequestManager manager = Glide.with(activity);
        return video ? manager.asBitmap().load(path) : manager.load(path);
    }
}
