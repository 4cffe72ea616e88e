package app.video

import android.media.MediaMetadataRetriever

/** Points a metadata retriever at its source. */
interface MediaInitializer {
    fun initialize(mediaMetadataRetriever: MediaMetadataRetriever, obj: Any?)
}
