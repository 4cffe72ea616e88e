package ads2

import android.media.MediaScannerConnection
import android.net.Uri

/** Logs the end of a media scan. */
class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Logger2.log("MediaScan", "$path -> $uri")
    }
}
