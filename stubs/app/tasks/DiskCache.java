// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

public class DiskCache {
    public final File dir;

    public DiskCache(File dir) {
        this.dir = dir;
    }

    public static DiskCache getInstance(Context context) {
        return null;
    }

    public void prepare() {
    }

    public File getFile(String url, String extension) {
        return new File(dir, Integer.toHexString(url.hashCode()) + extension);
    }

    public File saveStream(InputStream stream, String url) {
        return null;
    }
}
