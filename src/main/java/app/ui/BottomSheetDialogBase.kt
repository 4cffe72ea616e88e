/*
 * Base for dialogs shown as a bottom sheet: the subclass layout is wrapped into a coordinator
 * container whose sheet frame carries a BottomSheetBehavior, inside a full-size window whose
 * system bars are handled per API level. onCreate configures the window, calls initViews, inflates
 * layoutResId and routes it through the overridden setContentView into wrapContent, then tunes the
 * behaviour and calls setUpContent. The cancelable flag is kept in step with the behaviour's
 * hideable setting and back-callback listening. ensureView builds the container lazily and once,
 * so paths that touch behavior or bottomSheet call it first.
 */
package app.ui

import melbenex.photosrecovery.allrecovery.R
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ads2.AppHelper
import app.color.ClickDispatcher
import app.dialog.TextInputDialog
import app.handler.DelegatingHandler
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.motion.MaterialBackOrchestrator
import app.sheet.InsetsApplyListener
import app.sheet.TouchConsumer
import app.sheet.SheetStateListener
import app.sheet.EdgeToEdgeCallback
import androidx.appcompat.app.AppCompatDialog

/**
 * Subclasses supply layoutResId, initViews and setUpContent. initViews runs before the layout is
 * inflated, and setUpContent runs after the sheet behaviour exists.
 */
abstract class BottomSheetDialogBase : AppCompatDialog {
    var behavior: BottomSheetBehavior<FrameLayout>? = null
    var bottomSheet: FrameLayout? = null
    /**
     * Mirrors the dialog's cancelable flag. It also decides whether the sheet is hideable and
     * whether back callbacks are listened for.
     */
    @JvmField
    var cancelable = true
    @JvmField
    var canceledOnTouchOutside = true
    @JvmField
    var canceledOnTouchOutsideSet = false
    private var container: FrameLayout? = null
    private var contentView: View? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    var edgeToEdgeCallback: EdgeToEdgeCallback? = null
    /**
     * Read once in the constructor from the theme's enableEdgeToEdge attribute, and false when
     * that attribute is unset.
     */
    private val edgeToEdge: Boolean
    private var sheetHelper: MaterialBackOrchestrator? = null

    private val sheetCallback: SheetStateListener = SheetStateListener(this, 0)
    /**
     * The context as passed in, before theme resolution, so show can check whether it is a
     * finishing Activity.
     */
    private val ownerContext: Context

    abstract val layoutResId: Int
    abstract fun initViews()
    abstract fun setUpContent()

    constructor(context: Context) : this(context, R.style.ActionDialog)

    constructor(context: Context, themeResId: Int) : super(
        context, resolveThemeId(
            context, themeResId
        )
    ) {
        delegate.requestWindowFeature(1)
        this.edgeToEdge = getContext().getTheme().obtainStyledAttributes(intArrayOf(melbenex.photosrecovery.allrecovery.R.attr.enableEdgeToEdge))
            .getBoolean(0, false)
        ownerContext = context
    }

    final override fun cancel() {
        if (this.behavior == null) {
            ensureView()
        }
        super.cancel()
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Repeated calls reuse the same views, behaviour and back orchestrator because of the null
     * check. The hideable flag is taken from cancelable at the moment the container is built.
     */
    fun ensureView() {
        if (this.container == null) {
            container = View.inflate(this.context, R.layout.dialog_bottom_sheet_base, null) as FrameLayout
            coordinatorLayout =
                container!!.findViewById<CoordinatorLayout>(R.id.bottom_sheet_coordinator)
            bottomSheet = container!!.findViewById<FrameLayout>(R.id.bottom_sheet_frame)
            val from = BottomSheetBehavior.from<FrameLayout>(bottomSheet!!)
            this.behavior = from
            from.addBottomSheetCallback(sheetCallback)
            behavior!!.setHideable(cancelable)

            // The orchestrator is created here but starts listening only in onAttachedToWindow or
            // setCancelable.
            sheetHelper = MaterialBackOrchestrator(this.behavior!!, bottomSheet!!)
        }
    }

    open fun getDimAmount(): Float {
        return 0.6f
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val dialogWindow = window
        if (dialogWindow != null) {
            var updateLayoutForKeyboard = false

            // True only when edge-to-edge is on and the navigation bar colour is not fully opaque.
            // For example, alpha 128 gives true, so the container and coordinator stop fitting
            // system windows and setSystemBarsHidden receives false.
            val shouldFitNavigationBarKeysWithPreseed =
                edgeToEdge && Color.alpha(dialogWindow.navigationBarColor) < 255
            if (shouldFitNavigationBarKeysWithPreseed) {
                updateLayoutForKeyboard = true
            }

            if (this.container != null) {
                container!!.setFitsSystemWindows(!updateLayoutForKeyboard)
            }

            if (this.coordinatorLayout != null) {
                coordinatorLayout!!.setFitsSystemWindows(!updateLayoutForKeyboard)
            }

            AppHelper.setSystemBarsHidden(
                dialogWindow,
                !updateLayoutForKeyboard
            )

            if (edgeToEdgeCallback != null) {
                edgeToEdgeCallback!!.setWindow(dialogWindow)
            }
        }
        // Back handling follows whether the sheet can be cancelled
        val helper = sheetHelper
        if (helper != null) {
            val listening = cancelable
            if (listening) {
                helper.startListeningForBackCallbacks()
            } else {
                helper.stopListeningForBackCallbacks()
            }
        }
    }

    /**
     * Order matters: setupWindow runs the superclass onCreate first, and setContentView goes
     * through wrapContent, which calls ensureView, so behavior is set by the time skipCollapsed is
     * written.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        setupWindow(savedInstanceState)
        initViews()
        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(layoutResId, null)

        if (contentView != null) {
            setContentView(contentView!!)
        }
        // A failure while setting the dim amount is printed and skipped, so the rest of setup
        // still runs.
        try {
            val w = window
            val layoutParams = w?.attributes
            layoutParams?.dimAmount = getDimAmount()
            window?.attributes = layoutParams
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        if (behavior == null) {
            ensureView()
        }
        behavior!!.skipCollapsed = true

        if (behavior == null) {
            ensureView()
        }
        // A second SheetStateListener, built with 1 instead of the 0 used for sheetCallback, is
        // added next to it.
        val stateListener = SheetStateListener(this, 1)
        behavior!!.addBottomSheetCallback(stateListener)

        setUpContent()


        val w = this.window
        val sdkInt = Build.VERSION.SDK_INT

        // On API 35+ the system bars are driven by a version-specific controller
        if (sdkInt >= 35 && w != null) {
            val v = w.decorView
            val controller = WindowInsetsControllerCompat(w, v)
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        // Only TextInputDialog subclasses on API 35 or later get this insets listener on their
        // content view.
        if (sdkInt >= 35 && this is TextInputDialog) {
            val view = contentView
            if (sdkInt >= 35 && view != null) {
                val kbListener = com.applovin.impl.F0_2(12)
                ViewCompat.setOnApplyWindowInsetsListener(view, kbListener)
            }
        }
    }

    /**
     * Clears the window from edgeToEdgeCallback and stops back listening, undoing what
     * onAttachedToWindow set up.
     */
    final override fun onDetachedFromWindow() {
        if (edgeToEdgeCallback != null) {
            edgeToEdgeCallback!!.setWindow(null as Window?)
        }
        val helper = sheetHelper
        if (helper != null) {
            helper.stopListeningForBackCallbacks()
        }
    }

    public final override fun onStart() {
        super.onStart()
        // A behaviour left in state 5 is set to state 4 each time the dialog starts. Other states
        // are left unchanged.
        if (behavior != null && behavior!!.state == 5) {
            behavior!!.setState(4)
        }
    }

    /**
     * Reapplies the API 35+ navigation bar hiding from onCreate on every focus change, whether
     * focus is gained or lost.
     */
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val w = this.window
        if (Build.VERSION.SDK_INT >= 35 && w != null) {
            val v = w.decorView
            val controller = WindowInsetsControllerCompat(w, v)
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Calls the superclass onCreate directly, and onCreate in this class relies on this call for
     * that step. The window then gets a transparent status bar, an extra flag and a full-size
     * layout.
     */
    fun setupWindow(bundle: Bundle?) {
        super.onCreate(bundle)
        val w = this.window
        if (w != null) {
            w.setStatusBarColor(0)
            w.addFlags(-2 * 1073741824)
            w.setLayout(-1, -1)
        }
    }

    /**
     * Returns the shared container with the given view, or the view inflated from resId when view
     * is null and resId is nonzero, as the sheet frame's only child. Earlier children are removed
     * first, so each setContentView call replaces the previous content.
     */
    fun wrapContent(
        view: View?,
        resId: Int,
        layoutParams: ViewGroup.LayoutParams?
    ): FrameLayout? {
        ensureView()
        val rootCoordinator = container!!.findViewById<CoordinatorLayout>(R.id.bottom_sheet_coordinator)!!
        var contentView = view
        if (resId != 0 && view == null) {
            contentView = layoutInflater.inflate(resId, rootCoordinator, false)
        }
        val bottomSheet = bottomSheet!!
        if (edgeToEdge) {
            val x = DelegatingHandler(this, 5)
            ViewCompat.setOnApplyWindowInsetsListener(bottomSheet, x)
        }

        bottomSheet.removeAllViews()
        if (layoutParams == null) {
            bottomSheet.addView(contentView)
        } else {
            bottomSheet.addView(contentView, layoutParams)
        }

        rootCoordinator.findViewById<View>(R.id.bottom_sheet_touch_outside)!!
            .setOnClickListener(ClickDispatcher(this, 15))

        ViewCompat.setAccessibilityDelegate(
            bottomSheet,
            InsetsApplyListener(this, 0)
        )

        bottomSheet.setOnTouchListener(TouchConsumer(0))
        return container
    }

    /**
     * Acts only when the value changes: the new flag updates hideable and, once a window exists,
     * starts or stops back listening to match.
     */
    final override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable
            if (behavior != null) {
                behavior!!.setHideable(cancelable)
            }
            if (this.window != null) {
                val helper = sheetHelper
                if (helper != null) {
                    val listening = this.cancelable
                    if (listening) {
                        helper.startListeningForBackCallbacks()
                    } else {
                        helper.stopListeningForBackCallbacks()
                    }
                }
            }
        }
    }

    final override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        // Turning outside-touch cancel on forces the cancelable field to true. Turning it off
        // leaves cancelable unchanged.
        if (cancel && !this.cancelable) {
            this.cancelable = true
        }
        this.canceledOnTouchOutside = cancel
        this.canceledOnTouchOutsideSet = true
    }

    /**
     * Each overload passes the container from wrapContent, not the raw view, to the superclass.
     */
    final override fun setContentView(layoutResId: Int) {
        super.setContentView(wrapContent(null, layoutResId, null)!!)
    }

    final override fun setContentView(view: View) {
        super.setContentView(wrapContent(view, 0, null)!!)
    }

    final override fun setContentView(view: View, layoutParams: ViewGroup.LayoutParams?) {
        super.setContentView(wrapContent(view, 0, layoutParams)!!)
    }

    /**
     * Returns without showing when the owner is a finishing Activity. After showing, the sheet
     * frame is looked up again and its behaviour is set to state 3. Errors and exceptions are
     * printed and swallowed.
     */
    override fun show() {
        if (ownerContext is Activity) {
            if (ownerContext.isFinishing) {
                return
            }
        }
        try {
            super.show()

            val bottomSheet = findViewById<FrameLayout>(R.id.bottom_sheet_frame)
            if (bottomSheet != null) {
                BottomSheetBehavior.from<FrameLayout>(bottomSheet).setState(3)
            }
        } catch (e: Error) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        /**
         * A nonzero id is returned unchanged. For 0, the theme's bottomSheetDialogTheme attribute
         * is resolved, falling back to BottomSheetDialogFallback when the attribute is absent.
         */
        private fun resolveThemeId(context: Context, resId: Int): Int {
            if (resId != 0) {
                return resId
            }

            val outValue = TypedValue()
            if (!context.theme.resolveAttribute(melbenex.photosrecovery.allrecovery.R.attr.bottomSheetDialogTheme, outValue, true)) {
                return R.style.BottomSheetDialogFallback
            }
            return outValue.resourceId
        }
    }
}
