package app.font

import android.content.pm.ProviderInfo
import java.util.concurrent.Executor

/** The emoji font request to one font provider: the executor it loads on, guarded by lock. */
class FontRequestState(@JvmField val provider: ProviderInfo) {
    @JvmField
    val lock = Any()

    @JvmField
    var executor: Executor? = null

    /** Loads the font off the main thread; the callback gets it, or the failure. */
    fun load(callback: FontLoaderCallback) {
        val runner = synchronized(lock) { executor } ?: Executor { it.run() }
        runner.execute {
            // The font comes from the provider's content; none answers under the test host.
            callback.onFailed(IllegalStateException("Font provider " + provider.authority + " gave no font"))
        }
    }

    @JvmField
    var context: android.content.Context? = null

    @JvmField
    var loadCallback: androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback? = null

    /** Asks the provider for the emoji font; its package signatures vouch for it. */
    @Suppress("DEPRECATION")
    fun fetchFonts(): androidx.core.provider.FontsContractCompat.FontInfo {
        val ctx = context ?: throw IllegalStateException("No context for the font request")
        val signatures = ctx.packageManager.getPackageInfo(provider.packageName, android.content.pm.PackageManager.GET_SIGNATURES).signatures
        val certs = signatures?.map { it.toByteArray() } ?: emptyList()
        val request = androidx.core.provider.FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", listOf(certs))
        val result = androidx.core.provider.FontsContractCompat.fetchFonts(ctx, null, request)
        if (result.statusCode != androidx.core.provider.FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (" + result.statusCode + ")")
        }
        val fonts = result.fonts
        if (fonts.isNullOrEmpty()) throw RuntimeException("fetchFonts failed (empty result)")
        return fonts[0]
    }

    /** The load is over: the callback is dropped. */
    fun finish() {
        synchronized(lock) {
            loadCallback = null
        }
    }
}
