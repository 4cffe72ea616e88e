/*
 * Bottom-sheet dialog with auto, light and dark rows and a confirm button. setUpContent dims the
 * window, looks up the views, marks the row that matches RemoteConfig's dayNightMode and attaches
 * ThemeOptionClickListener with indices 0 to 3. selectMode stores the choice in selectedMode and
 * refreshes all three rows. On confirm, the listener compares selectedMode with the saved mode and
 * reports back through callback.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads2.AppHelper;
import app.config.RemoteConfig;
import app.tagged.TaggedWrapper;
import app.ui.BottomSheetDialogBase;
import melbenex.photosrecovery.allrecovery.R;

/**
 * Dialog for choosing the day/night mode.
 */
public final class ThemeModeDialog extends BottomSheetDialogBase {
    /**
     * Values as stored in RemoteConfig.dayNightMode; ThemeOptionClickListener maps them to
     * AppCompatDelegate night modes on confirm.
     */
    private static final int MODE_AUTO = -1;
    private static final int MODE_DARK = 1;
    private static final int MODE_LIGHT = 0;

    public int selectedMode;
    /**
     * May stay null; on confirm, a non-null value is cast to SettingActivity so its theme label
     * can be updated.
     */
    public TaggedWrapper callback;
    public LinearLayout autoLayout;
    public LinearLayout lightLayout;
    public LinearLayout darkLayout;
    public TextView confirmButton;
    public ImageView autoCheck;
    public ImageView lightCheck;
    public ImageView darkCheck;
    public TextView autoLabel;
    public TextView lightLabel;
    public TextView darkLabel;

    public ThemeModeDialog(Context context) {
        super(context);
    }

    public final int getLayoutResId() {
        return R.layout.dialog_mode_setting;
    }

    public final void initViews() {

    }

    public final void setUpContent() {
        // A failure while changing the window attributes is printed and ignored, so the rest of
        // the setup still runs.
        try {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.dimAmount = 0.6F;
            this.getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setCanceledOnTouchOutside(true);
        this.autoLayout = this.findViewById(R.id.layout_auto);
        this.lightLayout = this.findViewById(R.id.layout_light);
        this.darkLayout = this.findViewById(R.id.layout_dark);
        this.confirmButton = this.findViewById(R.id.btn_ok);
        this.autoCheck = this.findViewById(R.id.icon_auto);
        this.lightCheck = this.findViewById(R.id.icon_light);
        this.darkCheck = this.findViewById(R.id.icon_dark);
        this.autoLabel = this.findViewById(R.id.text_auto);
        this.lightLabel = this.findViewById(R.id.text_light);
        this.darkLabel = this.findViewById(R.id.text_dark);
        // This must come after the lookups, because updateOption calls methods on every row view
        // without null checks.
        this.selectMode(RemoteConfig.getInstance().dayNightMode);
        this.autoLayout.setOnClickListener(new ThemeOptionClickListener(this, 0));
        this.lightLayout.setOnClickListener(new ThemeOptionClickListener(this, 1));
        this.darkLayout.setOnClickListener(new ThemeOptionClickListener(this, 2));
        this.confirmButton.setOnClickListener(new ThemeOptionClickListener(this, 3));
    }

    /**
     * Only -1, 0 or 1 select a row; any other value leaves all three rows unselected but is still
     * stored in selectedMode.
     */
    public final void selectMode(int mode) {
        this.selectedMode = mode;
        updateOption(lightLayout, lightLabel, lightCheck, mode == MODE_LIGHT);
        updateOption(darkLayout, darkLabel, darkCheck, mode == MODE_DARK);
        updateOption(autoLayout, autoLabel, autoCheck, mode == MODE_AUTO);
    }

    // Shows or hides the selection state of one option row.
    public static void updateOption(LinearLayout layout, TextView textView, ImageView iconView, boolean selected) {
        layout.setSelected(selected);
        // GONE rather than INVISIBLE, so a hidden check icon takes no room in the row.
        iconView.setVisibility(selected ? View.VISIBLE : View.GONE);
        AppHelper.applyFontToTextView(textView, selected);
    }
}
