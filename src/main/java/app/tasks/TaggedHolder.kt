package app.tasks

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.work.impl.WorkDatabase
import app.analytics.EventLogger
import app.billing.holder.ActivityLifecycleTracker
import app.cleanup.SelmeVioState
import app.cleanup.SelmeVioTask
import app.cleanup.FileRegistry
import app.context.ContextHolder
import ads2.AppHelper
import app.selmevio.BaseFileListActivity
import app.selmevio.BaseMediaListActivity
import app.dialog.ConfirmCallback
import app.filelist.PopupHost
import app.filelist.FileItem
import app.media.adapter.OnItemActionListener
import app.recovery.ui.WhatsAppRecoveryFragment
import app.cleanup.ScanListener
import app.storage.ScanResultItem
import app.ui.SelectionListener
import app.util4.AppUtils
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import ads2.Logger2
import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity
import melbenex.photosrecovery.allrecovery.ui.act.MediaAudioListViewActivity
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

// Holds one target object; what each callback does depends on [kind].
class TaggedHolder(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : z.h_2, Sa.d_2, androidx.lifecycle.Observer<Any?>,
    l.b_2, c6.c_2, OnSuccessListener<Any?>,
    OnFailureListener, OnCanceledListener,
    ScanListener, SelectionListener, PopupHost,
    k7.b_2, CustomEventInterstitialListener,
    OnItemActionListener, z.v_2, ConfirmCallback {

    constructor(adapter: CustomEventAdapter, listener: MediationInterstitialListener) : this(listener, 23)

    companion object {
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null

        @JvmField
        var sharedHolder: TaggedHolder? = null

        @JvmStatic
        fun getInstance(context: Context): TaggedHolder = instance
            ?: synchronized(TaggedHolder::class.java) {
                instance ?: TaggedHolder(
                    context.getSharedPreferences("mytarget_prefs", Context.MODE_PRIVATE),
                    0
                ).also { instance = it }
            }

        @JvmStatic
        fun isVisible(view: View?): Boolean = view != null && view.visibility == View.VISIBLE
    }

    fun getIntPref(key: String?): Int = try {
        (target as SharedPreferences).getInt(key, -1)
    } catch (e: Throwable) {
        AppUtils.formatLogTag(null, "PrefsCache exception - $e")
        0
    }

    fun putIntPref(key: String?, value: Int) {
        try {
            (target as SharedPreferences).run { edit().putInt(key, value).commit() }
        } catch (e: Throwable) {
            AppUtils.formatLogTag(null, "PrefsCache exception - $e")
        }
    }

    fun putStringPref(key: String?, value: String?) {
        try {
            (target as SharedPreferences).run { edit().putString(key, value).commit() }
        } catch (e: Throwable) {
            AppUtils.formatLogTag(null, "PrefsCache exception - $e")
        }
    }

    fun getStringPref(key: String?): String = try {
        (target as SharedPreferences).getString(key, null) ?: ""
    } catch (e: Throwable) {
        AppUtils.formatLogTag(null, "PrefsCache exception - $e")
        ""
    }

    fun hideKeyboard() {
        (target as View?)?.run {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(windowToken, 0)
        }
    }

    fun syncBarrier() {
        synchronized(target!!) {}
    }

    override fun dismiss() {
        when (kind) {
            20 -> (target as MediaAudioListViewActivity).onSortPopupDismissed()
            else -> (target as MediaListViewActivity).onPopupDismissed()
        }
    }

    override fun onCanceled() = (target as CountDownLatch).countDown()

    override fun onFailure(exception: Exception) = (target as CountDownLatch).countDown()

    override fun onSuccess(result: Any?) = (target as CountDownLatch).countDown()

    override fun show() {
        when (kind) {
            20 -> (target as MediaAudioListViewActivity).run {
                val listIcon: ImageView = ivVideoFolderSwipeGrid
                searchBarSwipeIcon.setImageResource(2131231191)
                ivVideoFolderSwipeGrid.setImageResource(2131231191)
                listIcon.setImageResource(2131231194)
                mSwipeRevealLayout.c(0.0f, 0.0f)
            }
            else -> (target as MediaListViewActivity).run {
                showConfirmDialog(currentSort)
            }
        }
    }

    override fun toString(): String = when (kind) {
        4 -> "<" + (target as String) + '>'
        else -> super.toString()
    }

    constructor(builder: com.bumptech.glide.f_2) : this(Collections.unmodifiableMap(HashMap(builder.a)), 15)

    constructor(workDatabase: WorkDatabase) : this(workDatabase, 5)

    constructor(i: Int) : this(null, i) {
        when (i) {
            10 -> target = U0.d_2(5, 1.0f, false)
            11 -> {
                target = Any()
                Handler(Looper.getMainLooper(), F3.g_2(this, 1))
            }
            12 -> {}
            16 -> target = CountDownLatch(1)
            24 -> target = AtomicInteger(0)
            else -> target = ConcurrentLinkedQueue<Any>()
        }
    }

    constructor(attributes: J0.d_2) : this(null, 6) {
        val builder = AudioAttributes.Builder()
        val configured = builder.setContentType(0).setFlags(0).setUsage(1)
        val sdkInt = M0.w_2.a
        if (sdkInt >= 29) {
            A.j0_2.l(configured)
        }
        if (sdkInt >= 32) {
            J0.c_2.e(configured)
        }
        target = configured.build()
    }

    override fun zza_3(): Any {
        val context = ((target as ForwardingHandler).contextHolder as ContextHolder).context
        return b6.j_2(context)
    }

    override fun onChanged(obj: Any?) {
        val value = obj as Long
        val task = target as SelmeVioTask
        val progress: Long = value
        val state: SelmeVioState = task.state
        state.progress = progress
        for (listener in state.listeners) {
            listener.onProgress(state.progress)
        }
        Logger2.log(AppHelper.result("", ""), AppHelper.result("", "") + value)
    }

    override fun onItemClick(item: com.android.lib.libbase.zjuibase.a_2) {}

    override fun onEmptyStateChanged(isEmpty: Boolean) {
        val activity = target as BaseFileListActivity
        if (isEmpty) {
            activity.setLoading(false)
            activity.emptyView.visibility = View.VISIBLE
            activity.listGroup.visibility = View.GONE
        } else {
            activity.setLoading(false)
            if (activity.searchGroup.visibility != View.VISIBLE) {
                activity.listGroup.visibility = View.VISIBLE
            }
        }
    }

    override fun onConfirm() {
        (target as WhatsAppRecoveryFragment).run {
            try {
                ActivityLifecycleTracker.firstLaunch = false
                val intent = if (n() != null) {
                    val uri = Uri.parse(AppHelper.result("", "") + n()!!.packageName)
                    Intent(AppHelper.result("", ""), uri)
                } else {
                    Intent(AppHelper.result("", ""))
                }
                e0(intent, 12, null)
                isPermissionGranted = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun b(menu: z.j_2, closeAll: Boolean) {
        (target as o.w_2).s(menu)
    }

    override fun onScanFinished(total: Long) {
        (target as BaseMediaListActivity).filterItems()
        FileRegistry.instance.finishScan(total)
    }

    override fun d(menu: z.j_2, item: MenuItem): Boolean {
        val menuItemClickListener = (target as ActionMenuView).A_3
        var flag = false
        if (menuItemClickListener != null) {
            val toolbar = (menuItemClickListener as H2.l_2).b as Toolbar
            val handled = if (toolbar.G.a()) {
                true
            } else {
                val toolbarListener = toolbar.I
                if (toolbarListener != null) {
                    ((toolbarListener as H2.l_2).b as o.D_2).b.a.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (handled) flag = true
        }
        return flag
    }

    override fun onFileFound(item: ScanResultItem, path: String, size: Long) {
        val activity = target as BaseMediaListActivity
        activity.run {
            if (items == null) items = ArrayList()
            items!!.add(item)
        }
        Logger2.log(
            AppHelper.result("", ""),
            AppHelper.result("", "") + path + AppHelper.result("", "") + size
        )
    }

    override fun f(obj: Any?) {
        @Suppress("UNCHECKED_CAST")
        val map = obj as Map<String, Any?>
        val array = map.keys.toTypedArray()
        val list = ArrayList(map.values)
        val grantResults = IntArray(list.size)
        for (i in grantResults.indices) {
            val value = list[i] as Boolean
            grantResults[i] = if (value) 0 else -1
        }
        (target as androidx.fragment.app.S_2).run {
            val request = F.pollFirst() as androidx.fragment.app.M_2?
            if (request != null) {
                c.k(request.a)?.P(request.b, array, grantResults)
            }
        }
    }

    override fun g(buffer: ByteBuffer, reply: Ma.f_2) {
        Sa.n_2.c(buffer)
    }

    override fun get(): Any {
        val app = (target as k7.c_2).a as n6.f_2
        return h7.L_2.a(app)
    }

    override fun h(menu: z.j_2) {
        (target as ActionMenuView).v?.h(menu)
    }

    override fun i(menu: z.j_2): Boolean {
        val callback = (target as o.w_2).l.callback
        callback?.onMenuOpened(108, menu)
        return true
    }

    override fun onLoadingStarted() {
        val activity = target as BaseFileListActivity
        activity.setLoading(true)
        activity.listGroup.visibility = View.GONE
    }

    override fun onSelectionChanged(selected: Boolean) {
        (target as BaseFileListActivity).updateSelectionButtons()
    }

    override fun onItemChecked(item: ScanResultItem, position: Int) {
        (target as VaultSelectActivity).toggleSelection(item)
    }

    override fun onSelectAllChanged(checked: Boolean) {
        val activity = target as BaseFileListActivity
        activity.selectionMode = checked
        activity.selectionMode = activity.isAllItemsSelected()
        activity.filterText.isSelected = activity.selectionMode
    }

    override fun onOptionSelected(position: Int, item: FileItem) {
        when (kind) {
            20 -> (target as MediaAudioListViewActivity).run {
                EventLogger.record(this, sortKey, position + 1)
                sortType = item.type
                setLoading(true)
                reloadItems()
                sortLabel.text = item.title
            }
            else -> MediaListViewActivity.applySort(target as MediaListViewActivity, position + 2)
        }
    }
}
