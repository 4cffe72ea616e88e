package com.bumptech.glide

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ads2.AppHelper
import app.analytics.EventLogger
import app.dialog.ActionCallback2
import melbenex.photosrecovery.allrecovery.R

/** Event and storage-access helpers of the file pages. */
object c_2 {

    /** Sends an event that carries no values. */
    @JvmStatic
    fun p(context: Context, eventName: String?) {
        EventLogger.logEvent(context, eventName, Bundle(), true)
    }

    /**
     * Goes on with a file action once the app may write the pages' files: with access the
     * callback's onDone runs at once and no dialog is returned; without it a dialog asks for the
     * access, and its button opens the system screen that grants it.
     */
    @JvmStatic
    fun q(activity: Activity, fileType: Int, callback: Any?): AlertDialog? {
        if (hasStorageAccess(activity)) {
            (callback as? ActionCallback2)?.onDone()
            return null
        }
        val dialog = AlertDialog.Builder(activity).create()
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog, null)
        view.findViewById<TextView>(R.id.title)!!.text = activity.getString(R.string.perm_manage_storage_title)
        view.findViewById<TextView>(R.id.content)!!.text = activity.getString(R.string.perm_manage_storage_desc)
        val ok = view.findViewById<TextView>(R.id.ok)!!
        ok.text = activity.getString(android.R.string.ok)
        ok.setOnClickListener {
            AppHelper.dismissDialogSafely(dialog)
            requestStorageAccess(activity)
        }
        val cancel = view.findViewById<TextView>(R.id.cancel)!!
        cancel.text = activity.getString(R.string.cancel)
        cancel.setOnClickListener { AppHelper.dismissDialogSafely(dialog) }
        dialog.setView(view)
        AppHelper.showDialogSafely(activity, dialog)
        dialog.window?.attributes = dialog.window?.attributes?.apply { gravity = Gravity.CENTER }
        return dialog
    }

    private fun hasStorageAccess(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        }

    private fun requestStorageAccess(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                activity.startActivity(
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))
                )
            } catch (e: Exception) {
                activity.startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
            }
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                STORAGE_REQUEST
            )
        }
    }

    private const val STORAGE_REQUEST = 1001

    /**
     * Back from an access screen: tells whether the app may now manage the files; with [ask] set
     * and no access yet, asks for it again.
     */
    @JvmStatic
    fun m(activity: Activity, ask: Boolean): Boolean {
        val granted = hasStorageAccess(activity)
        if (!granted && ask) {
            requestStorageAccess(activity)
        }
        return granted
    }
}
