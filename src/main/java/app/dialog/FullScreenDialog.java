package app.dialog;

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
    public ActionCallback actionListener;
    public int dialogType;
    public TextView titleView;

    public FullScreenDialog(Context context) {
        super(context, 2132017520);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == 2131362595) {
            dismiss();
        } else if (id == 2131363443 && actionListener != null) {
            actionListener.onAction();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558562);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = -1;
            params.height = -1;
            window.setAttributes(params);
        }

        setCancelable(true);

        if (window != null) {
            int flags = window.getDecorView().getSystemUiVisibility();
            flags |= 1280;
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= 35) {
                SwitchingDelegate controller = new SwitchingDelegate(window.getDecorView());
                WindowInsetsControllerCompat edgeToEdge = new WindowInsetsControllerCompat(window, window.getDecorView());
                edgeToEdge.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                edgeToEdge.hide(WindowInsetsCompat.Type.navigationBars());
            }
        }

        ImageView closeButton = findViewById(2131362595);
        titleView = findViewById(2131363465);
        closeButton.bringToFront();
        closeButton.setOnClickListener(this);

        findViewById(2131363443).setOnClickListener(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window win = getWindow();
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
            if (dialogType == 5 || dialogType == 7 || dialogType == 100) {
                titleView.setText(String.format(getContext().getString(2131952236), getContext().getString(2131951920)));
            } else if (dialogType == 10) {
                titleView.setText(String.format(getContext().getString(2131952195), getContext().getString(2131951920)));
            } else if (dialogType == 101) {
                titleView.setText(String.format(getContext().getString(2131952237), getContext().getString(2131951920)));
            } else {
                titleView.setText(String.format(getContext().getString(2131952238), getContext().getString(2131951920)));
            }
        }
    }
}
