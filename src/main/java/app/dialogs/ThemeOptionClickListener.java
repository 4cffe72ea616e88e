/*
 * Handles ThemeModeDialog clicks: indices 0 to 2 only change the selection (auto -1, light 0, dark
 * 1), and index 3 or higher confirms. If the choice equals the saved mode, confirming just
 * dismisses. Otherwise it applies the AppCompat night mode, saves the choice to RemoteConfig and
 * shared preferences, updates the SettingActivity label through the dialog's callback, and
 * dismisses.
 */
package app.dialogs;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.activity.SettingActivity;
import ads2.PrefsHelper;
import androidx.appcompat.app.AppCompatDelegate;
import app.config.Bootstrap;
import app.config.RemoteConfig;
import app.tagged.TaggedWrapper;
import app.util3.SynchronizedLazy;

public final class ThemeOptionClickListener implements View.OnClickListener {

    public final ThemeModeDialog owner;
    public final int modeType;

    public ThemeOptionClickListener(ThemeModeDialog owner, int modeType) {
        this.owner = owner;
        this.modeType = modeType;
    }

    @Override
    public final void onClick(View view) {
        ThemeModeDialog dialog = this.owner;
        switch (this.modeType) {
            case 0:
                dialog.selectMode(-1);
                break;
            case 1:
                dialog.selectMode(0);
                break;
            case 2:
                dialog.selectMode(1);
                break;
            default: {
                // Nothing is applied or saved when the choice equals RemoteConfig's current mode.
                if (RemoteConfig.getInstance().dayNightMode == dialog.selectedMode) {
                    dialog.dismiss();
                } else {
                    // Maps to AppCompatDelegate values: -1 stays MODE_NIGHT_FOLLOW_SYSTEM, 0
                    // becomes 1 (MODE_NIGHT_NO) and 1 becomes 2 (MODE_NIGHT_YES). Any other value
                    // applies nothing but is still saved below.
                    switch (dialog.selectedMode) {
                        case -1:
                            AppCompatDelegate.setDefaultNightMode(-1);
                            break;
                        case 0:
                            AppCompatDelegate.setDefaultNightMode(1);
                            break;
                        case 1:
                            AppCompatDelegate.setDefaultNightMode(2);
                            break;
                    }
                    // RemoteConfig is written first, because the label update below reads
                    // dayNightMode back from it.
                    RemoteConfig.getInstance().dayNightMode = dialog.selectedMode;
                    RemoteConfig.getInstance().saveConfig();
                    SynchronizedLazy prefsLazy = Bootstrap.prefsLazy;
                    int selected = dialog.selectedMode;
                    // Getting the lazy value may create PrefsHelper here; if its prefs is null,
                    // only the preference write is skipped.
                    PrefsHelper prefsHelper = ((PrefsHelper) Bootstrap.prefsLazy.getValue());
                    SharedPreferences sharedPreferences = prefsHelper.prefs;
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The key holds the same value as RemoteConfig.dayNightMode, and apply
                        // writes it asynchronously.
                        editor.putInt("key_dayNight_mode", selected).apply();
                    }
                    TaggedWrapper callback = dialog.callback;
                    if (callback != null) {
                        SettingActivity settingActivity = (SettingActivity) callback.value;
                        settingActivity.themeChanged = true;
                        TextView textView = settingActivity.themeLabel;
                        int dayNightMode = RemoteConfig.getInstance().dayNightMode;
                        // The label comes from the saved mode: 0 gives theme_light, 1 gives
                        // theme_dark, and anything else, including -1, gives theme_auto.
                        String themeName = dayNightMode != 0 ? dayNightMode != 1
                                ? settingActivity.getString(R.string.theme_auto)
                                : settingActivity.getString(R.string.theme_dark)
                                : settingActivity.getString(R.string.theme_light);
                        textView.setText(themeName);
                    }
                    dialog.dismiss();
                }
            }
        }
    }
}
