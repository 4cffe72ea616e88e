/*
 * Full-screen dialog with a close button, which dismisses, and an action button, which calls
 * actionListener when one is set. onCreate stretches the window to the full screen, lets content
 * draw under a transparent status bar, and on API 35 and above hides the navigation bar so that a
 * swipe shows it for a while. onWindowFocusChanged applies the same hiding again on every focus
 * change. show writes the title from dialogType, so dialogType must be set before show is called.
 */
package app.dialog;

import melbenex.photosrecovery.allrecovery.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.storage.SwitchingDelegate;
import app.view.anim.ResultUtils;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class FullScreenDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; with no listener, clicking the action button does nothing and the dialog stays
     * open.
     */
    public ActionCallback actionListener;
    /**
     * Read only in show: 5, 7 and 100 select the recovered title, 10 the restore title, 101 the
     * saved title, and any other value the default title.
     */
    public int dialogType;
    /**
     * Assigned in onCreate, which Dialog runs during the first show, before show sets the title.
     */
    public TextView titleView;

    public FullScreenDialog(Context context) {
        super(context, R.style.FullScreenDialog);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_close_button) {
            dismiss();
        } else if (id == R.id.status_action_button && actionListener != null) {
            actionListener.onAction();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_full_screen);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width and height changes take effect only once the attributes are written back
            // with setAttributes.
            params.width = -1;
            params.height = -1;
            window.setAttributes(params);
        }

        setCancelable(true);

        if (window != null) {
            int flags = window.getDecorView().getSystemUiVisibility();
            // ORs extra layout flags into the decor view's current system UI visibility, so flags
            // already set are kept.
            flags |= 1280;
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= 35) {
                SwitchingDelegate controller = new SwitchingDelegate(window.getDecorView());
                WindowInsetsControllerCompat edgeToEdge = new WindowInsetsControllerCompat(window, window.getDecorView());
                // With this behavior, a hidden navigation bar comes back for a while when the user
                // swipes from the screen edge.
                edgeToEdge.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                edgeToEdge.hide(WindowInsetsCompat.Type.navigationBars());
            }
        }

        ImageView closeButton = findViewById(R.id.dialog_close_button);
        titleView = findViewById(R.id.status_message_text);
        // Raised above its siblings, so the close button still gets touches where views overlap
        // it.
        closeButton.bringToFront();
        closeButton.setOnClickListener(this);

        findViewById(R.id.status_action_button).setOnClickListener(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window win = getWindow();
        // Same API 35 guard as in onCreate; it runs whether focus was gained or lost.
        if (win != null && Build.VERSION.SDK_INT >= 35) {
            SwitchingDelegate controller = new SwitchingDelegate(win.getDecorView());
            WindowInsetsControllerCompat edgeToEdge = new WindowInsetsControllerCompat(win, win.getDecorView());
            edgeToEdge.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            edgeToEdge.hide(WindowInsetsCompat.Type.navigationBars());
        }
    }

    @Override
    public final void show() {
        super.show();
        if (titleView != null) {
            // For example, dialogType 7 picks the recovered title format and fills it with the
            // file manager string.
            if (dialogType == 5 || dialogType == 7 || dialogType == 100) {
                titleView.setText(String.format(getContext().getString(R.string.full_dialog_title_recovered), getContext().getString(R.string.file_manager)));
            } else if (dialogType == 10) {
                titleView.setText(String.format(getContext().getString(R.string.full_dialog_title_restore), getContext().getString(R.string.file_manager)));
            } else if (dialogType == 101) {
                titleView.setText(String.format(getContext().getString(R.string.full_dialog_title_saved), getContext().getString(R.string.file_manager)));
            } else {
                titleView.setText(String.format(getContext().getString(R.string.full_dialog_title_default), getContext().getString(R.string.file_manager)));
            }
        }
    }
}
