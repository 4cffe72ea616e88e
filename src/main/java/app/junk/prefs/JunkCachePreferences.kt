/*
 * Keeps the cleaner's recorded results as named preference entries in the "junk_cache_data" store.
 * Each entry is exposed as a delegated property, so callers read and write plain Long or String
 * values. Most size entries default to -1, which stays distinct from a recorded size of zero.
 */
package app.junk.prefs

import app.coroutines.LongPref
import app.coroutines.StringPref
import app.prefs.PrefsBase

object JunkCachePreferences : PrefsBase() {

    /**
     * Name of the preference store that backs the entries built with this object.
     */
    override fun getPrefsName(): String {
        return "junk_cache_data"
    }

    private val cleanSizePref = longPref(this, "clean_size", 0L)

    var cleanSize by cleanSizePref

    private val lastSelmeVioScanSizePref = LongPref("key_last_deep_clean_size", -1L, async = true)
    var lastSelmeVioScanSize by lastSelmeVioScanSizePref
    private val lastSelmeVioScanSizeAsyncPref = longPref(this, "key_last_deep_clean_size", -1L)
    private var lastSelmeVioScanSizeAsync by lastSelmeVioScanSizeAsyncPref

    private val fakeJunkFileSizePref = longPref(this, "fake_junk_files_size", -1L)
    /**
     * Defaults to -1 while nothing is stored; getFakeJunkFileSize2 clamps that to 0, so -1 gives 0
     * and 2048 stays 2048.
     */
    var fakeJunkFileSize by fakeJunkFileSizePref

    /** The stored fake junk size, 0 while none is stored. */
    fun getFakeJunkFileSize2(): Long = fakeJunkFileSize.coerceAtLeast(0L)

    private val lastBigVideosCleanSizePref =
        LongPref("key_last_big_videos_clean_size", -1L, async = true)
    var lastBigVideosCleanSize by lastBigVideosCleanSizePref

    private val lastScreenShotsCleanSizePref =
        LongPref("key_last_screenshots_clean_size", -1L, async = true)
    var lastScreenShotsCleanSize by lastScreenShotsCleanSizePref

    /**
     * Holds a count of screenshots, not a byte size, though it is stored as a Long with the same
     * -1 default.
     */
    private val lastScreenShotsCleanNumPref =
        LongPref("key_last_screenshots_clean_num", -1L, async = true)
    var lastScreenShotsCleanNum by lastScreenShotsCleanNumPref

    /** How many screenshots the last screenshots scan found. */
    private val fileCountPref = LongPref("key_last_screenshots_file_count", 0L, async = true)
    var fileCount by fileCountPref

    private val lastDuplicateCleanSizePref = LongPref("key_last_duplicate_clean_size", -1L, async = true)
    var lastDuplicateCleanSize by lastDuplicateCleanSizePref

    /**
     * String entries created without an explicit default value.
     */
    private val avPref: StringPref = stringPref(this, "av")
    var av by avPref

    private val cvPref: StringPref = stringPref(this, "cv")
    var cv by cvPref

    private val rvPref: StringPref = stringPref(this, "rv")
    var rv by rvPref
}
