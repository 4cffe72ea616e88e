/*
 * Inflates a layout supplied by a subclass, then styles the window as a cancelable, centered panel
 * with a transparent background, and finally hands control to the subclass. onCreate is final, so
 * its order is fixed: content view, cancel rules, gravity and background, configureLayoutParams,
 * AdCallback.setupWindow, then onDialogCreated.
 */
package ads.model;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.window.AdCallback;

public abstract class FullWidthDialog extends Dialog {

    public abstract void onDialogCreated();

    public abstract int getLayoutId();

    /**
     * Default size is full width (-1 is MATCH_PARENT) and content height (-2 is WRAP_CONTENT).
     * Subclasses override this to resize the dialog before onCreate writes the params back.
     */
    public void configureLayoutParams(WindowManager.LayoutParams params) {
        params.width = -1;
        params.height = -2;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A layout id of 0 means no content view is set here.
        if (this.getLayoutId() != 0) {
            this.setContentView(this.getLayoutId());
        }

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // 17 is Gravity.CENTER.
        window.setGravity(17);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        this.configureLayoutParams(params);
        // The edited params only take effect once they are written back to the window.
        window.setAttributes(params);
        AdCallback.setupWindow(window);

        // Runs last, so subclasses can look up views from the content view set above.
        this.onDialogCreated();
    }

    public FullWidthDialog(Context context) {
        super(context);
    }

    public FullWidthDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

}
