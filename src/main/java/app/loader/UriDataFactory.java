/*
 * Produces a Glide DataFetcher for a given Uri.
 */
package app.loader;

import android.net.Uri;

public interface UriDataFactory {
   com.bumptech.glide.load.data.DataFetcher buildFetcher(Uri uri);
}
