/*
 * Implements many callback interfaces in one class, and the integer kind fixed at construction
 * picks the behaviour of a few methods. Most members are small adapters: date formatting for scan
 * results, bitmap creation and recycling, a MediaMetadataRetriever source read from a ByteBuffer,
 * and row-to-JunkItem mapping. Several log and event hooks do nothing. The class also builds the
 * ConfigPrefs singleton, attaches ad callbacks to preload tasks and sends feedback, and its
 * companion holds shared bridges of kinds 0, 28 and 29.
 */
package app.platform2

import android.content.Context
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.appcompat.app.f.FeedbackActivity
import melbenex.photosrecovery.allrecovery.R
import app.tasks.AdManager
import app.tasks.ApiConfig
import app.storage.ScanResultItem
import app.chatstore.AnalyticsManager
import app.work.DispatchListener
import app.work.NetworkRequest
import app.cleaner.MultiRoleHandler
import app.ui.AppContextHolder
import app.junk.JunkItem
import app.media.adapter.OnItemActionListener
import app.measurement.lifecycle.Supplier
import ads2.AdListener
import ads2.Logger2
import database.RowMapper
import com.android.lib.libbase.zjuibase.SelectableItem
import com.bykv.vk.openvk.rk.rk.rk.aAs.a_2
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpw
import com.google.android.gms.measurement.internal.zzfx
import app.audio.AudioTaskHolder
import app.decoder.ByteBufferMediaDataSource
import app.decoder.EnhanceTaskState
import app.platform.PlatformApi
import app.events.EventListener
import app.format.ItemFormatter
import app.logs.LogSource
import dates.DateItem
import app.callbacks.LogWriter
import app.callbacks.AdapterCallback
import app.config.ConfigSource
import app.resources.ResourceProvider
import app.values.ValueProvider
import app.checks.ConfigChecker
import app.cache.CacheStore
import app.holders.CacheStoreHolder
import app.preload.PreloadRegistry
import app.preload.PreloadTask
import app.codec.StandardCodec
import app.strings.StringCipher
import java.io.File
import java.io.Serializable
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date

class PlatformBridge : EnhanceTaskState, PlatformApi, EventListener, LogWriter,
    ResourceProvider, AudioTaskHolder, ConfigSource, ItemFormatter, OnItemActionListener,
    RowMapper<Any>, AdListener, ValueProvider, ConfigChecker,Supplier, DefaultRefreshInitializer, ConfigPrefsProvider {
    /**
     * Set once in the constructor and never changed. initialize checks it for 20, createDefault
     * for 28, and the ApiConfig constructor for 10.
     */
    val kind: Int

    // 20: refresh pages pull to refresh only
    override fun initialize(context: Context, layout: RefreshLayout) {
        // Any kind other than 20 leaves the layout unchanged.
        if (kind == 20) layout.setEnableLoadMore(false)
    }

    constructor(
        config: ApiConfig,
        k: Int
    ) {
        kind = k
        // With k equal to 10, a MultiRoleHandler on the textinput channel receives a
        // DispatchListener built with 11 through requestData. Every other k builds a
        // NetworkRequest on the accessibility channel and attaches a DispatchListener built with
        // 10.
        when (k) {
            10 -> {
                val listener = DispatchListener(this, 11)
                val incoming = MultiRoleHandler(
                    config,
                    "flutter/textinput",
                    StandardCodec.instance,
                    16
                )
                incoming.requestData(listener)
            }

            else -> {
                val listener = DispatchListener(this, 10)
                val incoming = NetworkRequest(
                    config,
                    "flutter/accessibility",
                    StandardCodec.instance,
                    null
                )
                incoming.setListener(listener)
            }
        }
    }

    /**
     * Sets only kind, so no channel listener is attached; the companion fields and ConfigPrefs use
     * this form.
     */
    constructor(k: Int) {
        kind = k
    }

    override fun onItemAction(item: ScanResultItem, position: Int) {}

    override fun getCrashLogFileName(): String {
        return "crash.log"
    }

    override fun toDisplayItem(listItem: SelectableItem): SelectableItem? {
        if(listItem is ScanResultItem) {
            // Turns a scan result into a date header, using the item's modified time as the
            // timestamp and that time in the list date format as the text; any other item type
            // gives null.
            val item = DateItem()
            item.timestamp = listItem.modifiedTime

            // A new SimpleDateFormat is built on each call, so no formatter is shared between
            // calls, and the pattern comes from the application context.
            val dateFormat = SimpleDateFormat(AppContextHolder.getAppContext().getString(R.string.date_format_list))
            item.text = dateFormat.format(Date(item.timestamp))
            item.type = DateItem.DATE_TYPE

            return item
        }
      return null;
    }

    override fun formatDate(listItem: SelectableItem): String? {
        if(listItem is ScanResultItem) {
            val dateFormat = SimpleDateFormat(AppContextHolder.getAppContext().getString(R.string.date_format_list))
            return dateFormat.format(Date(listItem.modifiedTime))
        }
        return null
    }

    override fun getLogFile(source: LogSource): File? {
        return null
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        // A null source, or one that is not a ByteBuffer, throws at this cast before the retriever
        // is touched.
        val byteBuffer = source as ByteBuffer
        val byteBufferMediaDataSource = ByteBufferMediaDataSource(byteBuffer)
        retriever.setDataSource(byteBufferMediaDataSource)
    }

    override fun setLogLevel(level: Int) {}

    override fun flush() {}

    /**
     * Kind 28 returns zzpw.zza(); every other kind, 29 included, reads zzfx.a and returns
     * zzoy.zzl().
     */
    override fun createDefault(): Any? {
        return when (kind) {
            28 ->
                zzpw.zza()
            else -> {
                // Static field read; the value is not used.
                zzfx.a
                zzoy.zzl()
            }
        }
    }

    override fun writeLog(source: LogSource, manager: AnalyticsManager) {
    }

    override fun recordValue(key: Int, value: Serializable) {
    }

    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun createBlankBitmap(
        width: Int,
        height: Int,
        config: Bitmap.Config?
    ): Bitmap {
        // A null config fails at the non-null assertion with a NullPointerException, as in
        // createBitmap.
        return Bitmap.createBitmap(width, height, config!!)
    }

    override fun mapRow(data: HashMap<*, *>) : Any? {
        var time = data[""].toString();
        var name = data[""].toString();
        var path = data[""].toString();
        val junkItem = JunkItem();
        junkItem.path = path;
        junkItem.name = name;
        // toLong throws NumberFormatException when the time text is not a whole number, and then
        // no JunkItem is returned.
        junkItem.time = time.toLong()


        return junkItem;
    }

    override fun createList(): Any? {
        return ArrayList<Any>()
    }

    override fun createBitmap(
        width: Int,
        height: Int,
        config: Bitmap.Config?
    ): Bitmap {
        return Bitmap.createBitmap(width, height, config!!)
    }

    override fun get(context: Context): ConfigPrefs = getConfigPrefs(context)

    /**
     * Double-checked locking: the first, unlocked read skips the lock once the volatile
     * ConfigPrefs.instance is set. The second read under the lock stops two threads that both saw
     * null from building two instances.
     */
    fun getConfigPrefs(context: Context): ConfigPrefs {
        var prefs = ConfigPrefs.instance
        if (prefs == null) {
            synchronized(this) {
                prefs = ConfigPrefs.instance
                if (prefs == null) {
                    // Only the application context is passed in, so the long-lived singleton does
                    // not keep an activity or service alive.
                    val applicationContext = context.applicationContext
                    prefs = ConfigPrefs(applicationContext)
                    ConfigPrefs.instance = prefs
                }
            }
        }
        return prefs!!
    }

    // Attaches the callback to the preload task of the ad, creating the task on first use.
    fun registerAdCallback(context: Context, ad: a_2?, callback: AdapterCallback) {
        // Locking on PreloadRegistry's class keeps the lookup and the insert together, so this
        // method never creates two PreloadTasks for one key.
        synchronized(PreloadRegistry::class.java) {
            if (ad != null) {
                val tasks = PreloadRegistry.tasks
                // The value of ad.lgt() is the map key. A task is created and stored only the
                // first time a key is seen, and later callbacks join that task. A null ad
                // registers nothing.
                var task = tasks[ad.lgt()] as PreloadTask?
                if (task == null) {
                    task = PreloadTask(context, ad)
                    tasks[ad.lgt()] = task
                    ad.lG()
                    ad.lgt()
                }
                task.addCallback(callback)
                ad.lG()
                ad.lgt()
            }
        }
        val store: CacheStore? = CacheStoreHolder.store
        // This runs outside the registry lock even when ad is null, and any CacheStore that is not
        // an AdManager throws ClassCastException at the cast.
        if (store != null) {
            (store as AdManager).notifyChanged()
        }
    }




    companion object {
        @JvmField
        var instance: PlatformBridge? = null

        /**
         * Synchronized on the companion, so concurrent first calls create only one bridge of kind
         * 0.
         */
        @Synchronized
        fun getInstance(): PlatformBridge {
            if (instance == null) {
                instance = PlatformBridge(0)
            }
            return instance as PlatformBridge
        }

        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            try {
                // Retrieve package info
                val packageManager = context.packageManager
                // getPackageInfo throws NameNotFoundException for an unknown package, which the
                // catch turns into false. GET_UNINSTALLED_PACKAGES also counts packages that were
                // uninstalled with their data kept.
                val packageInfo: PackageInfo? =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)

                // Check if package info is not null
                return packageInfo != null
            } catch (e: Exception) {
                // Package is not installed
                e.printStackTrace()
                return false // App is not installed
            }
        }

        @JvmField
        val booleanProvider = PlatformBridge(28)

        @JvmField
        val listProvider = PlatformBridge(29)


        /**
         * Calls com.bumptech.glide.d_2.p with all four values, then writes one Logger2 entry that
         * joins appId, issueType and message.
         */
        fun reportFeedback(context: FeedbackActivity, appId: String, issueType: String, message: String) {
        com.bumptech.glide.d_2.p(context, appId, issueType, message)
        Logger2.log(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + appId + StringCipher.decrypt("", "") + issueType + StringCipher.decrypt("", "") + message)

    }

    }


    // One feedback event, through the feedback reporter.
    fun trackEvent(context: FeedbackActivity, appId: String, issueType: String, message: String) =
        reportFeedback(context, appId, issueType, message)
}
