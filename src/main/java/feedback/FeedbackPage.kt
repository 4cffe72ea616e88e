/*
 * Base class for the feedback screen. It binds the layout's views, shows the configured reasons in
 * a wrapping row list and attached photos in a horizontal strip, and enables submit once the text
 * is long enough. The close area and the submit button both use ActionClickListener, which reads
 * this page's fields at click time. Photos arrive through onActivityResult: request 1001 reads
 * cameraUri, request 1002 reads the picked data URI, and both go through addPhoto. The lateinit
 * lists must be set before onCreate runs initViews. Text, photo paths, reason selections, scroll
 * states and the camera URI are kept across recreation in the saved-state bundle.
 */
package feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.f.FeedbackActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.delegate.MultiDelegate
import app.ads.callbacks.OptionListAdapter
import app.ads.callbacks.SearchTextWatcher
import app.dialog.ActionDialog2
import app.platform2.PlatformBridge
import app.preview2.PhotoPreviewAdapter
import app.reason.ReasonType
import app.logging.AppLogger
import app.util4.AppUtils
import app.touch.PressEffectListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.gyf.immersionbar.ImmersionBar
import melbenex.photosrecovery.allrecovery.R
import java.io.File
import java.util.ArrayList

abstract class FeedbackPage : BaseActivity() {

    var toolbar: View? = null

    var backBtn: ImageView? = null

    //反馈内容
    var contentInput: EditText? = null

    var submitButton: TextView? = null

    /**
     * This is the hint view that ActionClickListener animates in when submit is tapped with no
     * reason selected.
     */
    var warningView: View? = null

    //标签
    var reasonsLabel: TextView? = null

    //标签布局
    var reasonList: RecyclerView? = null

    //标签列表
    var reasonAdapter: OptionListAdapter? = null

    //标签配置
    lateinit var reasons: ArrayList<ReasonType>

    //标签滚动记录
    var typeState: Parcelable? = null

    //标签用户选择
    lateinit var reasonSelection: ArrayList<String>

    /**
     * This is the horizontal strip of attached photos; it is hidden when config.maxPhotos is -1.
     */
    var photoList: RecyclerView? = null

    var photoAdapter: PhotoPreviewAdapter? = null

    //图片列表
    lateinit var photoPaths: ArrayList<String>

    //图片滚动记录
    var photoState: Parcelable? = null

    /**
     * This is where a camera capture is expected, read back for request 1001. It is saved in the
     * bundle as a string so it survives recreation.
     */
    var cameraUri: Uri? = null

    final override fun getLayoutId(): Int {
        return R.layout.f_activity_feedback
    }

    /**
     * No listeners are set here; all wiring happens in initViews.
     */
    final override fun initListeners() {
    }

    /**
     * This runs from onCreate after setContentView, so the findViewById lookups find the layout's
     * views. It reads reasons and photoPaths, which throw if they have not been set yet.
     */
    final override fun initViews() {

        //状态栏
        val statusBar = ImmersionBar.with(this)
        // The navigation bar is made transparent only when the device has one, and the status bar
        // uses dark icons unless the app is in dark mode.
        if (ImmersionBar.hasNavigationBar(this)) {
            statusBar.transparentNavigationBar()
        }
        statusBar.titleBar(R.id.toolbar)
        statusBar.keyboardEnable(true)
        statusBar.statusBarDarkFont(!AppLogger.isDarkMode(this))
        statusBar.init()

        toolbar = findViewById(R.id.toolbar)
        backBtn = findViewById(R.id.close_button)
        submitButton = findViewById(R.id.submit_button)
        contentInput = findViewById(R.id.content_input)
        reasonsLabel = findViewById(R.id.reasons_label)
        val typeIcon = findViewById<ImageView>(R.id.type_icon)
        photoList = findViewById(R.id.photo_list)
        reasonList = findViewById(R.id.reason_list)

        warningView = findViewById(R.id.warning_view);

        //返回
        val backArea = findViewById<View>(R.id.back_area)
        if (backArea != null) {
            backArea.setOnTouchListener(PressEffectListener(backArea, 0.85f))
        }
        // back_area gets a press effect with factor 0.85 and the action-0 listener, which routes
        // to confirmExit.
        findViewById<View>(R.id.back_area)!!.setOnClickListener(
            ActionClickListener(
                this,
                0
            )
        )
        // 反馈标签
        val layoutManager = FlexboxLayoutManager(this)
        // Reasons flow left to right and wrap into new rows.
        layoutManager.flexDirection = FlexDirection.ROW

        reasonList?.run {
            setLayoutManager(layoutManager)
        }

        // With no configured reasons, the label and list are hidden and reasonAdapter stays null,
        // so a submit click does nothing.
        if (reasons.size < 1) {
            reasonsLabel?.visibility = View.GONE
            reasonList?.visibility = View.GONE
        } else {
            this.reasonAdapter = OptionListAdapter(
                this.reasons as ArrayList<Any>, PlatformBridge(22)
            )
        }


        reasonList?.adapter = reasonAdapter


        // 反馈图片
        if ((this as FeedbackActivity).config.maxPhotos != -1) {
            // A maxPhotos of -1 turns photo attachment off and hides the strip; any other value
            // shows it.
            photoList?.visibility = View.VISIBLE

        } else {
            photoList?.visibility = View.GONE

        }

        photoList?.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )

        photoAdapter = PhotoPreviewAdapter(
            photoPaths,
            this@FeedbackPage
        )
        photoList?.adapter = photoAdapter

        //返回箭头
        val direction: Int = TextUtils.getLayoutDirectionFromLocale(resources.configuration.locale)
        // Right-to-left locales get the mirrored close icon.
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            backBtn?.setImageResource(R.drawable.f_ic_feedback_close_right)
        } else {
            backBtn?.setImageResource(R.drawable.f_ic_feedback_close)
        }

        // The 6 in the hint is the same minimum trimmed length that updateSubmitState requires,
        // and SearchTextWatcher is given it too.
        contentInput?.hint = getString(R.string.less_title_hint, "6")

        contentInput?.addTextChangedListener(
            SearchTextWatcher(
                this, 6
            )
        )

        submitButton?.let {
            it.setOnTouchListener(PressEffectListener(it, 0.95f))
        }
        submitButton?.setOnClickListener(
            ActionClickListener(
                this, 1
            )
        )

        // This sets the initial header and button state before any text or photo is added.
        updateSubmitState()
    }

    /**
     * The URI is resolved to a file path, parsed back as a URI, and only its path part is kept; a
     * null path drops the photo without a message. The header and submit state are refreshed after
     * the list grows.
     */
    fun addPhoto(uri: Uri) {
        val imagePath = AppUtils.getFilePathFromUri(this, uri)
        val path = Uri.parse(imagePath).path ?: return
        this.photoPaths.add(path)
        photoList?.adapter?.notifyDataSetChanged()
        updateSubmitState()
    }

    /**
     * The page finishes at once only when the text is empty, an adapter exists with nothing
     * selected, and no photos are attached; otherwise ActionDialog2 is shown. With no reasons
     * configured the adapter is null, so the dialog always appears.
     */
    fun confirmExit() {
        if (TextUtils.isEmpty(contentInput?.text.toString()) && reasonAdapter != null
            && reasonAdapter?.getSelectedItems()?.isEmpty() == true
            && this.photoPaths.isEmpty()
        ) {
            finish()
            return
        }

        ActionDialog2(
            this, MultiDelegate(this), 3
        ).show()

    }

    /**
     * 更新发送状态
     */
    fun updateSubmitState() {
        // The add-photo header shows only while fewer than maxPhotos photos are attached. With
        // maxPhotos 3 it shows for 0 to 2 photos and hides at 3; with maxPhotos -1 it never shows.
        val config = (this as FeedbackActivity).config
        if (config.maxPhotos != -1) {
            if (photoAdapter != null) {
                photoAdapter?.showHeader =
                    photoPaths.size < config.maxPhotos
            }
        } else {
            photoAdapter?.showHeader = false
        }
        // Without a submit button, only the header is updated.
        val submit: TextView = submitButton ?: return
        // The button is always visible. Both halves of the check require a trimmed length of at
        // least 6, so photos make no difference: "  abcde " trims to 5 and stays disabled.
        val input: EditText? = contentInput
        // 字数要求
        if (input != null && ((!photoPaths.isEmpty() && input.text.trim().length >= 6)
                    || input.text.trim().length >= 6)
        ) {
            submit.visibility = View.VISIBLE
            submit.isEnabled = true
        } else {
            submit.isEnabled = false
            submit.visibility = View.VISIBLE
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Non-OK results return before any request code is checked, and super is not called for
        // them either.
        if (resultCode != RESULT_OK) {
            return
        }
        // Request 1001 reads the captured photo from cameraUri, which the saved bundle keeps
        // across recreation.
        if (requestCode == 1001) {
            val uri: Uri? = cameraUri
            if (uri != null) {
                addPhoto(uri)
            }
        } else if (requestCode == 1002) {
            // A gallery pick is turned into a file path, then back into a FileProvider URI under
            // the activity's authority. A failure only skips that photo.
            try {
                val selectedUri: Uri? = data?.data
                val selectedImagePath: String? =
                    AppUtils.getFilePathFromUri(this, selectedUri!!)
                if (selectedImagePath != null) {
                    val photoUri: Uri = FileProvider.getUriForFile(
                        this,
                        (this as FeedbackActivity).authority, File(selectedImagePath)
                    )
                    addPhoto(photoUri)
                }
            } catch (error: Exception) {
                try {
                    error.printStackTrace()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onBackPressed() {
        // The system back key uses the same exit check as the close area.
        confirmExit()
    }


    /**
     * After destruction the soft keyboard is hidden if the input still has a window token; errors
     * are only printed.
     */
    final override fun onDestroy() {
        super.onDestroy()
        val contentInput = contentInput
        if (contentInput != null) {
            val windowToken = contentInput.windowToken
            if (windowToken != null) {
                try {
                    val service =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    service.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The framework calls this after onCreate, so views, adapters and lists already exist when
        // saved values are written back.
        super.onRestoreInstanceState(savedInstanceState)
        try {
            try {
                val content = savedInstanceState.getString("extra_feedback_content")
                // Empty saved text is not written back, so the hint stays visible.
                if (content != null && content.isNotEmpty()) {
                    contentInput?.setText(content)
                }
                // Scroll states are only stored here; onResume applies them to the layout
                // managers.
                typeState = savedInstanceState.getParcelable("extra_feedback_type")
                photoState = savedInstanceState.getParcelable("extra_feedback_image")
                val pathList: List<String>? =
                    savedInstanceState.getStringArrayList("extra_feedback_photo_list")
                // The saved paths replace the current list; the strip and submit state are then
                // refreshed.
                if (pathList != null) {
                    photoPaths.clear()
                    photoPaths.addAll(pathList)
                    photoList?.adapter?.notifyDataSetChanged()
                    updateSubmitState()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure in this first block returns before reason selections and the camera
                // URI are restored.
                return
            }
            val savedReasons: List<String>? =
                savedInstanceState.getStringArrayList("extra_feedback_reason_list")
            if (savedReasons != null) {
                // Each configured reason is marked selected when its content string appears among
                // the saved names, so matching is by content, not by index.
                for (reason in reasons) {
                    reason.selected = savedReasons.contains(reason.content)
                    reasonAdapter?.notifyDataSetChanged()
                }
            }
            var rawCameraUri: String? = savedInstanceState.getString("extra_feedback_camera")
            if (rawCameraUri != null) {
                cameraUri = Uri.parse(rawCameraUri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stored scroll states are applied on every resume, not only after recreation, because
     * onSaveInstanceState also keeps them in the fields.
     */
    final override fun onResume() {
        super.onResume()
        val state: Parcelable? = typeState
        if (state != null) {
            reasonList?.layoutManager?.onRestoreInstanceState(state)
        }
        val imageState: Parcelable? = photoState
        if (imageState != null) {
            photoList?.layoutManager?.onRestoreInstanceState(imageState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            val input: EditText? = contentInput
            if (input != null) {
                outState.putString("extra_feedback_content", input.text.toString())
            }
            // The scroll state goes both into the bundle and into typeState, so onResume can
            // reapply it without a restore.
            val typeState: Parcelable? =
                if (reasonList != null && reasonList?.getLayoutManager() != null)
                    reasonList?.getLayoutManager()?.onSaveInstanceState()
                else
                    null

            this.typeState = typeState
            outState.putParcelable("extra_feedback_type", typeState)

            val photoState: Parcelable? =
                if (photoList != null)
                    photoList?.getLayoutManager()?.onSaveInstanceState()
                else
                    null

            this.photoState = photoState
            outState.putParcelable("extra_feedback_image", photoState)
            outState.putString("extra_feedback_camera", cameraUri?.toString())
            // The photo paths are saved so the strip can be rebuilt; the camera URI is stored as a
            // string, or null when none is pending.
            outState.putStringArrayList("extra_feedback_photo_list", photoPaths)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure in the block above returns before reason selections are saved.
            return
        }
        try {
            // reasonSelection is rebuilt from scratch with the content strings of the selected
            // reasons, which onRestoreInstanceState matches against.
            reasonSelection.clear()
            for (reason in reasons) {
                if (reason.selected) {
                    reasonSelection.add(reason.content)
                }
            }
            outState.putStringArrayList("extra_feedback_reason_list", reasonSelection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /** The content input changed: the submit button follows its length. */
    fun onInputChanged() {
        updateSubmitState()
    }
}
