package app.loader;

import android.net.Uri;

public interface UriDataFactory {
   com.bumptech.glide.load.data.e_2 buildFetcher(Uri uri);
}
