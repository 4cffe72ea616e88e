package app.extras

import android.net.Uri

/** Extra facts a started job gets: the trigger uris and authorities that started it. */
class LaunchExtras {
    @JvmField
    var triggeredContentUris: List<Uri> = emptyList()

    @JvmField
    var triggeredContentAuthorities: List<String> = emptyList()
}
