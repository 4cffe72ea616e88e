/*
 * A Runnable that performs one of a fixed set of one-shot jobs, selected by the taskId given at
 * construction, so one class can be handed to executors or handlers for many purposes. Most ids
 * call a single initialization or library entry point, or flip and save a RemoteConfig flag. Id 2
 * compares the device image list with stored records and notifies selection listeners when they
 * differ, and id 8 registers media content observers. The StartupOwner constructor yields id 7,
 * whose branch does nothing.
 */
package app.dialog

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.ads.AdsInitializer
import app.analytics.EventLogger
import app.cache.CleanCache
import app.cleanup.BackupHolder
import app.cleanup.ScanController
import app.cleanup.SelectionListener
import app.cleanup.SummaryHolder
import app.config.Bootstrap
import app.config.RemoteConfig
import app.context.ContextOwner
import ads2.AppHelper
import app.files.FileTypeDetector
import app.locator.ServiceLocator
import app.query.QueryMapper
import app.recovery.ui.WhatsAppRecoveryFragment
import app.startup.StartupOwner
import app.storage.LogDbHelper
import app.storage.RecordStore
import app.ui.AppContextHolder
import ads2.Logger2
import media.files.PathChangeObserver
import media.files.SyncFlags
import com.android.dev.libfile.FileTest
import com.applovin.impl.a7_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.inmobi.media.Cb_2
import com.inmobi.media.D5_2
import com.inmobi.media.L3_2
import com.inmobi.media.O2_2
import com.inmobi.media.oe
import com.inmobi.media.s_2
import com.inmobi.media.te
import com.inmobi.media.x2_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.unifiedId.InMobiUnifiedIdService
import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.PhotoApplication
import melbenex.photosrecovery.allrecovery.SplashActivity
import java.util.Arrays

/**
 * Ids 0 to 26 have their own branch; any other value, negatives included, falls to the last else.
 */
class BackgroundTask(val taskId: Int) : Runnable {

    /**
     * The owner argument is not kept; the instance always uses id 7.
     */
    constructor(owner: StartupOwner) : this(7)

    override fun run() {
        when (taskId) {
            0 -> {
                // Id 0 initializes and then prepares, whereas id 12 runs only the initialize step.
                AdsInitializer.initialize()
                AdsInitializer.prepare()
            }

            1 -> {
                val owner = ServiceLocator.instance.component as ContextOwner
                val provider = CleanCache.provider
                val applicationContext = owner.context.applicationContext
                // The QueryMapper(8) result is cast to a list of strings; a null or empty list
                // logs nothing, otherwise each string is logged as its own event value.
                val list = provider.get(applicationContext).query(QueryMapper(8)) as List<String>?
                if (list != null && list.size > 0) {
                    for (s in list) {
                        EventLogger.logKeyedValue(
                            AppContextHolder.getAppContext(),
                            AppHelper.decodeText("", ""),
                            AppHelper.decodeText("", ""),
                            s
                        )
                    }
                }
            }

            2 -> {
                // Compare the MediaStore images with the stored records and notify listeners on a difference
                val mediaPaths = ArrayList<String?>()
                // Paths are read only when the cursor has rows; a failed query is printed and
                // leaves mediaPaths with whatever was read before it, and the cursor is closed in
                // every case.
                var mediaCursor: Cursor? = null
                try {
                    mediaCursor = AppContextHolder.getAppContext().contentResolver
                        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
                    if (mediaCursor != null && mediaCursor.count > 0) {
                        val columnIndex = mediaCursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""))
                        while (mediaCursor.moveToNext()) {
                            mediaPaths.add(mediaCursor.getString(columnIndex))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        mediaCursor?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A null helper makes the !! below throw inside the try, where it is caught, so
                // storedPaths stays empty and the comparison still runs.
                val helper: SQLiteOpenHelper? = RecordStore.getInstance().helper as LogDbHelper?
                val storedPaths = ArrayList<String?>()
                var database: SQLiteDatabase? = null
                var cursor: Cursor? = null
                try {
                    database = helper!!.readableDatabase
                    cursor = database.rawQuery(AppHelper.decodeText("", ""), null)
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            storedPaths.add(cursor.getString(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""))))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Cursor, database and helper are closed in that order, each guarded on its
                    // own so one failing close does not skip the rest.
                    if (cursor != null && !cursor.isClosed) {
                        try {
                            cursor.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (database != null && database.isOpen) {
                        try {
                            database.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (helper != null) {
                        try {
                            helper.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                Logger2.log(
                    AppHelper.decodeText("", ""),
                    AppHelper.decodeText("", "") + storedPaths.size
                            + AppHelper.decodeText("", "") + mediaPaths.size
                )
                val changed: Boolean
                // Differing sizes settle the result without sorting, e.g. 4 stored paths against 3
                // on the device counts as changed.
                if (storedPaths.size != mediaPaths.size) {
                    changed = true
                } else {
                    // Equal sizes are compared regardless of order: both copies are sorted, so
                    // stored [b, a, c] and device [c, b, a] count as unchanged, while a duplicate
                    // must occur equally often on both sides.
                    val storedArray = storedPaths.toTypedArray()
                    val mediaArray = mediaPaths.toTypedArray()
                    Arrays.sort(storedArray)
                    Arrays.sort(mediaArray)
                    changed = !Arrays.equals(storedArray, mediaArray)
                }
                if (changed) {
                    Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
                    val cache = SummaryHolder.cache
                    // On a difference, the scan state is reset before every registered selection
                    // listener is told onChanged(true).
                    ScanController.instance.reset()
                    for (listener in BackupHolder.instance.listeners as HashSet<SelectionListener?>) {
                        listener?.onChanged(true)
                    }
                }
            }

            3 -> {
                val code = AlarmManagerSchedulerBroadcastReceiver.a
            }

            4 -> {
                a7_2.c()
            }

            5 -> {
                // Closes and clears the shared FileTest handle; it is set to null even when close
                // throws, so later callers find no handle.
                if (FileTypeDetector.fileTest != null) {
                    try {
                        FileTypeDetector.fileTest?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    FileTypeDetector.fileTest = null
                }
            }

            6 -> {
                val config = RemoteConfig.getInstance()
                // The config is saved only when the flag actually changes from true to false.
                if (config.isShowNewPersonSkipBtn) {
                    config.isShowNewPersonSkipBtn = false
                    config.saveConfig()
                }
            }

            7 -> {}
            8 -> {
                val isActive = MainActivity.isActive
                val instance = SyncFlags.syncFlag
                val appContext = AppContextHolder.getAppContext()
                try {
                    // Both observers deliver callbacks through a main-looper Handler, so onChange
                    // runs on the main thread; the image observer is built with 7 and the video
                    // observer with 6.
                    instance.imageObserver = PathChangeObserver(Handler(Looper.getMainLooper()), 7)
                    instance.videoObserver = PathChangeObserver(Handler(Looper.getMainLooper()), 6)
                    // Each observer watches both the internal and external URI with descendants
                    // included; any exception is swallowed, leaving registrations made before it
                    // in place.
                    appContext.contentResolver.registerContentObserver(
                        MediaStore.Video.Media.INTERNAL_CONTENT_URI,
                        true,
                        instance.videoObserver as PathChangeObserver
                    )
                    appContext.contentResolver.registerContentObserver(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        true,
                        instance.videoObserver as PathChangeObserver
                    )
                    appContext.contentResolver.registerContentObserver(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        true,
                        instance.imageObserver as PathChangeObserver
                    )
                    appContext.contentResolver.registerContentObserver(
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                        true,
                        instance.imageObserver as PathChangeObserver
                    )
                } catch (e: Exception) {
                }
            }

            9 -> {
                val visible = PhotoApplication.appVisible
                // Bootstrap starts first, then the RemoteConfig instance is obtained.
                Bootstrap.start()
                RemoteConfig.getInstance()
            }

            10 -> {
                val visible = SplashActivity.isAppVisible
                try {
                    // Any Throwable, errors included, is swallowed here.
                    FileTest.b(AppContextHolder.application)
                } catch (e: Throwable) {
                }
            }

            11 -> {
                val flag = WhatsAppRecoveryFragment.DEFAULT_FLAG
                // Marks the guide as completed and persists the config immediately.
                RemoteConfig.getInstance().isWaGuideCompleted = true
                RemoteConfig.getInstance().saveConfig()
            }

            12 -> {
                AdsInitializer.initialize()
            }
            // Ids 13 and above each forward to one static library call with no further logic.
            13 -> Cb_2.c()
            14 -> Cb_2.a()
            15 -> D5_2.c()
            16 -> L3_2.R()
            17 -> L3_2.N()
            18 -> L3_2.L()
            19 -> L3_2.P()
            20 -> O2_2.a()
            21 -> oe.b()
            22 -> s_2.e()
            23 -> s_2.d()
            24 -> te.f()
            25 -> x2_2.a()
            26 -> InMobiSdk.b()
            else -> InMobiUnifiedIdService.a()
        }
    }
}
