package app.decoder

import android.media.MediaMetadataRetriever

/** Points a metadata retriever at an in-memory source. */
interface EnhanceTaskState {
    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?)
}
