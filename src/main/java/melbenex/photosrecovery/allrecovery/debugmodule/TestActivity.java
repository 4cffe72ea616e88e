/*
 * Provides a debug screen whose views flip or edit values held in the RemoteConfig singletons and
 * AdsSettings, and open other screens with fixed sample data. onCreate binds nearly every view to
 * this activity's single click handler, seeds each boolean field from its persisted RemoteConfig
 * flag and paints the matching label. onClick then dispatches on the view id: for a toggle it
 * flips the field, repaints the label, writes the new value back to RemoteConfig and calls
 * saveConfig. A file picked through the result text returns to onActivityResult, which runs
 * several type checks and writes what they report into that same view.
 */
package melbenex.photosrecovery.allrecovery.debugmodule;

import melbenex.photosrecovery.allrecovery.R;
import androidx.appcompat.app.AlertDialog;

import app.callback.ViewUtils;

import app.ads.callbacks.DebugDialog;
import app.ads.callbacks.DialogActionListener;
import app.ads.callbacks.ChoiceDialogListener;

import app.config.RemoteConfig;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dev.libfile.FileTest;
import com.gyf.immersionbar.ImmersionBar;

import app.files.FileTypeDetector;

import melbenex.photosrecovery.allrecovery.activity.LanguageEntranceActivity;
import melbenex.photosrecovery.allrecovery.activity.RecoveryFinishActivity;
import melbenex.photosrecovery.allrecovery.ui.act.JunkCleanFinishActivity;
import melbenex.photosrecovery.allrecovery.ui.act.MediaDeleteFinishActivity;
import melbenex.photosrecovery.allrecovery.ui.act.ResultForDirActivity;

import ads2.AppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.preview.BasePreviewActivity;

import androidx.appcompat.app.AppCompatActivity;

import ads2.AdsSettings;
import ads2.Logger2;

import app.settings.CleanerSettings;

import app.device.SystemUtils;

import app.recall.RecallNotifier;

import app.storage.ScanResultItem;

import groups.DirGroup;

import app.scan2.ResultNavigator;

import app.util4.AppUtils;

import ads.model.Initializer;

/**
 * A single OnClickListener serves the whole screen. Each boolean field below mirrors one persisted
 * flag, and its TextView both shows that flag and receives the clicks that flip it. A field is
 * read from RemoteConfig in onCreate before any click can reach it, so the first click always
 * flips the stored value rather than a default.
 */
public class TestActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound to debug_tv_country. A click on it replaces its own text with the device country code.
     */
    public TextView versionText;
    /**
     * Mirror of RemoteConfig.isShowNativeBanner, painted onto previewToggleA.
     */
    public boolean photoPreviewOn;
    public TextView previewToggleA;
    public TextView previewToggleB;
    /**
     * Mirror of RemoteConfig.isShowNativeAdBg, painted onto previewToggleB.
     */
    public boolean videoPreviewOn;

    public Button themeDialogButton;
    public Button sortDialogButton;
    public Button resetButton;
    public Button crashButton;
    /**
     * Despite its name, this holds the format-size Button itself. The same view triggers the
     * formatting and then shows the formatted result as its own text.
     */
    public Button sizeResultView;
    /**
     * Raw byte count typed by the user. It is parsed as a long only when the format-size button is
     * clicked.
     */
    public EditText bytesInput;
    /**
     * Output area for the file-type checks, and also the view whose click opens the file picker.
     */
    public TextView resultText;
    public Button mediaDeleteButton;

    /**
     * These eight inputs are filled from RemoteConfig numbers in onCreate and parsed back into the
     * same RemoteConfig fields, in the same order, when the apply view is clicked.
     */
    public EditText minSizeInput;
    public EditText maxSizeInput;
    public EditText minAgeInput;
    public EditText maxAgeInput;
    public EditText batchSizeInput;
    public EditText retryCountInput;
    public EditText timeoutInput;
    public EditText pageLimitInput;
    /**
     * Bound to debug_apply_config. A click on it stores the eight numbers and closes the screen.
     */
    public TextView applyLabel;
    /**
     * Bound to debug_exit. A click on it turns debug mode and logging off and closes the screen.
     */
    public TextView resetLabel;
    /**
     * Shows RemoteConfig.debugAllowIndonesiaRate. It has no boolean mirror because the click
     * handler reads and flips the RemoteConfig field directly.
     */
    public TextView autoSwitchLabel;
    /**
     * Mirror of RemoteConfig.debugOpenLog. Unlike the other toggles, it is also copied straight
     * into AdsSettings.logEnabled, so the change takes effect at once and not only after a reload.
     */
    public boolean cacheCleanOn;
    public TextView cacheCleanLabel;
    /**
     * Mirrors of debugOpenBanner1 through debugOpenBanner7, in field order, each paired with the
     * label that follows it.
     */
    public boolean photoScanOn;
    public TextView photoScanLabel;
    public boolean videoScanOn;
    public TextView videoScanLabel;
    public boolean audioScanOn;
    public TextView audioScanLabel;
    public boolean documentScanOn;
    public TextView documentScanLabel;
    public boolean archiveScanOn;
    public TextView archiveScanLabel;
    public boolean apkScanOn;
    public TextView apkScanLabel;
    public boolean trashScanOn;
    public TextView trashScanLabel;
    /**
     * Mirrors of debugOpenNc1 through debugOpenNc3.
     */
    public boolean thumbnailScanOn;
    public TextView thumbnailScanLabel;
    public boolean hiddenScanOn;
    public TextView hiddenScanLabel;
    public boolean emptyFolderScanOn;
    public TextView emptyFolderLabel;
    /**
     * Mirror of the reward-1 flag. It is reached through getDebugOpenReward1 and
     * setDebugOpenReward1 rather than a public field.
     */
    public boolean residualScanOn;
    public TextView residualLabel;
    /**
     * Mirrors of debugOpenReward2 through debugOpenReward4.
     */
    public boolean obsoleteScanOn;
    public TextView obsoleteLabel;
    public boolean largeFileScanOn;
    public TextView largeFileLabel;
    public boolean duplicateScanOn;
    public TextView duplicateLabel;
    /**
     * Mirrors of debugOpenFull1 through debugOpenFull9. All nine labels are painted through
     * setToggleLabel.
     */
    public boolean sizeFilterOn;
    public TextView sizeFilterLabel;
    public boolean dateFilterOn;
    public TextView dateFilterLabel;
    public boolean typeFilterOn;
    public TextView typeFilterLabel;
    public boolean nameFilterOn;
    public TextView nameFilterLabel;
    public boolean pathFilterOn;
    public TextView pathFilterLabel;
    public boolean hashFilterOn;
    public TextView hashFilterLabel;
    public boolean verboseOn;
    public TextView verboseLabel;
    public boolean ratingOn;
    public TextView ratingLabel;
    public boolean nightModeOn;
    public TextView nightModeLabel;
    /**
     * Mirror of debugOpenOpenAd, painted through setAltToggleLabel.
     */
    public boolean previewOnA;
    public TextView previewLabelA;
    /**
     * Mirror of debugOpenOnlyHighFull. onCreate paints it with inline code that takes the same
     * steps as setAltToggleLabel.
     */
    public boolean previewOnB;
    public TextView previewLabelB;

    /**
     * Paints a toggle label for state z. It sets the background from a parsed color string and the
     * text from str plus a state suffix. Color.parseColor throws IllegalArgumentException for a
     * string it cannot parse, and nothing here catches it. Because the method is static and
     * touches only its arguments, onCreate and onClick can share it.
     */
    public static void setToggleLabel(boolean z, TextView textView, String str) {
        if (z) {
            textView.setBackgroundColor(Color.parseColor(AppHelper.decodeText("", "")));
            textView.setText(str + AppHelper.decodeText("", ""));
            // The early return keeps the off branch from overwriting what the on branch just set.
            return;
        }
        textView.setBackgroundColor(Color.parseColor(AppHelper.decodeText("", "")));
        textView.setText(str + AppHelper.decodeText("", ""));
    }

    /**
     * Same two steps as setToggleLabel: a parsed background color, then str plus a suffix chosen
     * by z. Only the open-ad and only-high-full toggles use it.
     */
    public static void setAltToggleLabel(boolean z, TextView textView, String str) {
        if (z) {
            textView.setBackgroundColor(Color.parseColor(AppHelper.decodeText("", "")));
            textView.setText(str + AppHelper.decodeText("", ""));
            return;
        }
        textView.setBackgroundColor(Color.parseColor(AppHelper.decodeText("", "")));
        textView.setText(str + AppHelper.decodeText("", ""));
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK. A cancelled or failed pick falls through and changes nothing.
        if (i2 == -1) {
            if (intent == null) {
                return;
            }
            Uri data = intent.getData();
            // Turns the content Uri into a filesystem path. If that yields null or an empty
            // string, the Uri is shown in a toast and no checks run.
            String filePathFromUri = AppUtils.getFilePathFromUri(this, data);
            if (TextUtils.isEmpty(filePathFromUri)) {
                Toast.makeText(this, AppHelper.decodeText("", "") + data, Toast.LENGTH_LONG).show();
                return;
            }
            File file = new File(filePathFromUri);
            // The path can resolve and still name a missing file, or a directory. Each case gets
            // its own toast and an early return, so the detectors only ever receive an existing
            // regular file.
            if (!file.exists()) {
                Toast.makeText(this, AppHelper.decodeText("", ""), Toast.LENGTH_LONG).show();
                return;
            }
            if (!file.isFile()) {
                Toast.makeText(this, AppHelper.decodeText("", ""), Toast.LENGTH_LONG).show();
                return;
            }
            // This string is computed whether or not any detector matches. It is shown alone when
            // none match, and appended last when some do.
            String testResult = FileTest.a(this).c(filePathFromUri);
            ArrayList<Pair<String, String>> arrayList = new ArrayList<>();
            // Four detection modes are tried in the order 8, 2, 1, 3. A null result is skipped, so
            // the list holds only the matches, in that order, and the output lines come out in
            // that same order.
            Pair<String, String> detectFileType = FileTypeDetector.detectFileType(file, 8);
            if (detectFileType != null) {
                arrayList.add(detectFileType);
            }
            Pair<String, String> detectFileType2 = FileTypeDetector.detectFileType(file, 2);
            if (detectFileType2 != null) {
                arrayList.add(detectFileType2);
            }
            Pair<String, String> detectFileType3 = FileTypeDetector.detectFileType(file, 1);
            if (detectFileType3 != null) {
                arrayList.add(detectFileType3);
            }
            Pair<String, String> detectFileType4 = FileTypeDetector.detectFileType(file, 3);
            if (detectFileType4 != null) {
                arrayList.add(detectFileType4);
            }
            // The header read is used only for the debug log line. It has no effect on what the
            // screen shows.
            String header = FileTypeDetector.readHeader(file);
            Logger2.d(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + header);
            // With no detector match, the view shows a single line: a prefix plus the FileTest
            // string.
            if (arrayList.size() == 0) {
                this.resultText.setText(AppHelper.decodeText("", "") + testResult);
                return;
            }
            // Clears any earlier result first, since the matches below are added with append and
            // would otherwise pile up across picks.
            this.resultText.setText(AppHelper.decodeText("", ""));
            Iterator<Pair<String, String>> it = arrayList.iterator();
            while (it.hasNext()) {
                Pair<String, String> next = it.next();
                if (next != null) {
                    // Each match adds one line with the pair's second element before its first.
                    // For example, a pair (a, b) is written with b first, then a.
                    this.resultText.append(AppHelper.decodeText("", "") + ((String) next.second) + AppHelper.decodeText("", "") + ((String) next.first) + AppHelper.decodeText("", ""));
                }
            }
            this.resultText.append(AppHelper.decodeText("", "") + testResult);
        }
    }

    @Override
    public final void onBackPressed() {
        AppHelper.showMessage(this, AppHelper.decodeText("", ""));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.debug_toggle_native_banner) {
            this.photoPreviewOn = !this.photoPreviewOn;
            // The label is repainted from the new value before it is stored, so the screen and
            // RemoteConfig agree when the branch ends.
            if (this.photoPreviewOn) {
                ViewUtils.applyBackgroundColor("", "", this.previewToggleA);
                this.previewToggleA.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", this.previewToggleA);
                this.previewToggleA.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().isShowNativeBanner = this.photoPreviewOn;
            // saveConfig persists the field assigned just above. Without it, the flip would last
            // only for this process.
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_native_ad_bg) {
            this.videoPreviewOn = !this.videoPreviewOn;
            if (this.videoPreviewOn) {
                ViewUtils.applyBackgroundColor("", "", this.previewToggleB);
                this.previewToggleB.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", this.previewToggleB);
                this.previewToggleB.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().isShowNativeAdBg = this.videoPreviewOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_exit) {
            // Turns debug mode off in both RemoteConfig singletons and saves each one. It also
            // turns logging off in memory and sets delete-junk back to true, all before finish
            // closes the screen.
            RemoteConfig.getInstance().openDebug = false;
            RemoteConfig.getInstance().saveConfig();
            app.ads.callbacks.RemoteConfig.getInstance().debugMode = false;
            app.ads.callbacks.RemoteConfig.getInstance().save();
            AdsSettings.getInstance().logEnabled = false;
            CleanerSettings.INSTANCE.setDeleteJunk(true);
            finish();
        } else if (view.getId() == R.id.debug_apply_config) {
            // All eight inputs are read as text first. They are then parsed one at a time, and
            // each value is assigned as soon as its own parse succeeds.
            String obj = this.minSizeInput.getText().toString();
            String obj2 = this.maxSizeInput.getText().toString();
            String obj3 = this.minAgeInput.getText().toString();
            String obj4 = this.maxAgeInput.getText().toString();
            String obj5 = this.batchSizeInput.getText().toString();
            String obj6 = this.retryCountInput.getText().toString();
            String obj7 = this.timeoutInput.getText().toString();
            String obj8 = this.pageLimitInput.getText().toString();
            // A NumberFormatException at any parse skips every later assignment and both saves,
            // and finish still runs. For example, an empty first box changes nothing. A non-number
            // in the fourth box leaves the first three values set in memory but unsaved.
            try {
                int parseInt = Integer.parseInt(obj);
                RemoteConfig.getInstance().debugSplashTime = parseInt;
                int parseInt2 = Integer.parseInt(obj2);
                RemoteConfig.getInstance().debugNewPerson = parseInt2;
                int parseInt3 = Integer.parseInt(obj3);
                RemoteConfig.getInstance().debugAdRequestExpiredTime = parseInt3;
                int parseInt4 = Integer.parseInt(obj4);
                RemoteConfig.getInstance().debugAdLoadExpiredTime = parseInt4;
                int parseInt5 = Integer.parseInt(obj5);
                RemoteConfig.getInstance().debugOpenAdRequestExpiredTime = parseInt5;
                int parseInt6 = Integer.parseInt(obj6);
                RemoteConfig.getInstance().debugOpenAdLoadExpiredTime = parseInt6;
                int parseInt7 = Integer.parseInt(obj7);
                RemoteConfig.getInstance().scanningMinTime = parseInt7;
                RemoteConfig.getInstance().debugLanguagePageLimitTime = Integer.parseInt(obj8);
                // Both config singletons are saved only after all eight values have been assigned.
                RemoteConfig.getInstance().saveConfig();
                app.ads.callbacks.RemoteConfig.getInstance().save();
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else if (view.getId() == R.id.debug_btn_theme_dialog) {
            // DebugDialog is used as an AlertDialog.Builder. It lists six items, and the listener,
            // given this activity, handles whichever item is picked.
            AlertDialog.Builder debugDialog = new DebugDialog(this);
            String decodeText = AppHelper.decodeText("", "");
            debugDialog.setTitle(decodeText);
            String[] strArr = {AppHelper.decodeText("", ""), AppHelper.decodeText("", ""), AppHelper.decodeText("", "")
                    , AppHelper.decodeText("", ""), AppHelper.decodeText("", ""), AppHelper.decodeText("", "")};
            DialogActionListener dialogActionListener = new DialogActionListener(this);
            debugDialog.setItems(strArr, dialogActionListener);
            debugDialog.create().show();
        } else if (view.getId() == R.id.debug_btn_sort_dialog) {
            AlertDialog.Builder debugDialog2 = new DebugDialog(this);
            String decodeText2 = AppHelper.decodeText("", "");
            debugDialog2.setTitle(decodeText2);
            String[] strArr2 = {AppHelper.decodeText("", ""), AppHelper.decodeText("", ""), AppHelper.decodeText("", "")  ,
                    AppHelper.decodeText("", ""), AppHelper.decodeText("", ""), AppHelper.decodeText("", "")};
            // This dialog uses ChoiceDialogListener built with 0 instead of a listener bound to
            // the activity. Its pick handling is otherwise the same as the dialog above.
            ChoiceDialogListener choiceDialogListener = new ChoiceDialogListener( 0);
            debugDialog2.setItems(strArr2, choiceDialogListener);
            debugDialog2.create().show();
        } else if (view.getId() == R.id.debug_btn_reset_guide) {
            // Puts the language page, the new-user guide and the billing prompt back to their
            // first-run values, with the guide reset to page 0. The change is saved once, after
            // all six fields are set.
            RemoteConfig.getInstance().isShowLanguage = true;
            RemoteConfig.getInstance().isNeedShowNewUserGuide = true;
            RemoteConfig.getInstance().isV115NewUser = true;
            RemoteConfig.getInstance().isShowNewPersonSkipBtn = true;
            RemoteConfig.getInstance().newPersonGuidePage = 0;
            RemoteConfig.getInstance().isNeedShowNewBilling = true;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_btn_crash) {
            // Deliberate crash for testing
            Button button = null;
            // getText on the null reference throws a NullPointerException. Nothing catches it on
            // the UI thread, so the app process stops.
            button.getText();
        } else if (view.getId() == R.id.debug_btn_media_delete_finish) {
            // Opens the media-delete finish screen with two fixed int extras and request code 104.
            // Its result comes back to onActivityResult.
            Intent intent = new Intent(this, MediaDeleteFinishActivity.class);
            intent.putExtra(AppHelper.decodeText("", ""), 30);
            intent.putExtra(AppHelper.decodeText("", ""), 2);
            startActivityForResult(intent, 104);
        } else if (view.getId() == R.id.debug_btn_recovery_finish) {
            // Two variants of the recovery finish screen. They differ only in the second int
            // extra, 20 here and 1 in the next branch, so both layouts can be checked.
            Intent intent2 = new Intent(this, RecoveryFinishActivity.class);
            intent2.putExtra(AppHelper.decodeText("", ""), 30);
            intent2.putExtra(AppHelper.decodeText("", ""), 20);
            intent2.putExtra(AppHelper.decodeText("", ""), 1);
            startActivityForResult(intent2, 104);
        } else if (view.getId() == R.id.debug_btn_recovery_finish_2) {
            Intent intent3 = new Intent(this, RecoveryFinishActivity.class);
            intent3.putExtra(AppHelper.decodeText("", ""), 30);
            intent3.putExtra(AppHelper.decodeText("", ""), 1);
            intent3.putExtra(AppHelper.decodeText("", ""), 1);
            startActivityForResult(intent3, 104);
        } else if (view.getId() == R.id.debug_btn_similar_clean_finish) {
            // These four branches open the same finish screen. Only the first int differs (4, 5,
            // 7, 6); the other two arguments stay 100 and 40000L.
            JunkCleanFinishActivity.launchWithoutExtraSize(this, 4, 100, 40000L);
        } else if (view.getId() == R.id.debug_btn_junk_clean_finish) {
            JunkCleanFinishActivity.launchWithoutExtraSize(this, 5, 100, 40000L);
        } else if (view.getId() == R.id.debug_btn_screenshot_clean_finish) {
            JunkCleanFinishActivity.launchWithoutExtraSize(this, 7, 100, 40000L);
        } else if (view.getId() == R.id.debug_btn_big_video_clean_finish) {
            JunkCleanFinishActivity.launchWithoutExtraSize(this, 6, 100, 40000L);
        } else if (view.getId() == R.id.debug_btn_photo_preview) {
            // A hand-built ScanResultItem with fixed times, passed to the shared preview screen.
            // Photo, audio and video previews differ only in the first int passed (2, 3, 1), and
            // audio and video also set sizeLimit.
            ScanResultItem scanResultItem = new ScanResultItem();
            scanResultItem.modifiedTime = 89898878;
            scanResultItem.name = AppHelper.decodeText("", "");
            scanResultItem.path = AppHelper.decodeText("", "");
            scanResultItem.createdTime = 100000;
            BasePreviewActivity.launchPreview(this, 2, false, scanResultItem);
        } else if (view.getId() == R.id.debug_btn_audio_preview) {
            ScanResultItem scanResultItem2 = new ScanResultItem();
            scanResultItem2.modifiedTime = 89898878;
            scanResultItem2.sizeLimit = 100000;
            scanResultItem2.name = AppHelper.decodeText("", "");
            scanResultItem2.path = AppHelper.decodeText("", "");
            scanResultItem2.createdTime = 100000;
            BasePreviewActivity.launchPreview(this, 3, false, scanResultItem2);
        } else if (view.getId() == R.id.debug_btn_video_preview) {
            ScanResultItem scanResultItem3 = new ScanResultItem();
            scanResultItem3.modifiedTime = 89898878;
            scanResultItem3.name = AppHelper.decodeText("", "");
            scanResultItem3.path = AppHelper.decodeText("", "");
            scanResultItem3.createdTime = 100000;
            scanResultItem3.sizeLimit = 100000;
            BasePreviewActivity.launchPreview(this, 1, false, scanResultItem3);
        } else if (view.getId() == R.id.debug_btn_language_page) {
            // isShowLanguage is set in memory only, with no saveConfig, so the language page sees
            // it in this process without the change being persisted.
            RemoteConfig.getInstance().isShowLanguage = true;
            Intent intent4 = new Intent(this, LanguageEntranceActivity.class);
            intent4.putExtra(AppHelper.decodeText("", ""), true);
            startActivity(intent4);
        } else if (view.getId() == R.id.debug_btn_result_for_dir) {
            // A one-item DirGroup is built and added to the static ResultNavigator.screenshotItems
            // list before ResultForDirActivity starts. Nothing in this method removes entries, so
            // each click adds one more group.
            ArrayList arrayList = new ArrayList();
            ScanResultItem scanResultItem4 = new ScanResultItem();
            scanResultItem4.modifiedTime = 89898878;
            scanResultItem4.name = AppHelper.decodeText("", "");
            scanResultItem4.path = AppHelper.decodeText("", "");
            scanResultItem4.createdTime = 100000;
            arrayList.add(scanResultItem4);
            DirGroup dirGroup = new DirGroup(AppHelper.decodeText("", ""), arrayList, arrayList.size(), 2);
            ResultNavigator.screenshotItems.add(dirGroup);
            Intent intent5 = new Intent(this, ResultForDirActivity.class);
            intent5.putExtra(AppHelper.decodeText("", ""), 2);
            startActivity(intent5);
        } else if (view.getId() == R.id.debug_btn_share) {
            Activity activity = this;
            // Shares the app's share text string through AppHelper.
            AppHelper.shareText(activity, activity.getString(R.string.share_app_text));
        } else if (view.getId() == R.id.debug_toggle_open_log) {
            // On state paints the background with -65536, the ARGB int for opaque red, instead of
            // going through ViewUtils. It is the one toggle that also pushes its value straight
            // into AdsSettings.logEnabled.
            cacheCleanOn = !cacheCleanOn;
            if (cacheCleanOn) {
                cacheCleanLabel.setBackgroundColor(-65536);
                cacheCleanLabel.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", cacheCleanLabel);
                cacheCleanLabel.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().debugOpenLog = cacheCleanOn;
            RemoteConfig.getInstance().saveConfig();
            AdsSettings.getInstance().logEnabled = cacheCleanOn;
        } else if (view.getId() == R.id.debug_toggle_banner_1) {
            // Banner toggles one to seven all take the same four steps, each writing to its own
            // debugOpenBanner field.
            photoScanOn = !photoScanOn;
            if (photoScanOn) {
                ViewUtils.applyBackgroundColor("", "", photoScanLabel);
                photoScanLabel.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", photoScanLabel);
                photoScanLabel.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().debugOpenBanner1 = photoScanOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_banner_2) {
            videoScanOn = !videoScanOn;
            if (videoScanOn) {
                ViewUtils.applyBackgroundColor("", "", videoScanLabel);
                videoScanLabel.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", videoScanLabel);
                videoScanLabel.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().debugOpenBanner2 = videoScanOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_banner_3) {
            audioScanOn = !audioScanOn;
            if (audioScanOn) {
                ViewUtils.applyBackgroundColor("", "", audioScanLabel);
                audioScanLabel.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", audioScanLabel);
                audioScanLabel.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().debugOpenBanner3 = audioScanOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_banner_4) {
            documentScanOn = !documentScanOn;
            if (documentScanOn) {
                ViewUtils.applyBackgroundColor("", "", documentScanLabel);
                documentScanLabel.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", documentScanLabel);
                documentScanLabel.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().debugOpenBanner4 = documentScanOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_banner_5) {
            archiveScanOn = !archiveScanOn;
            if (archiveScanOn) {
                ViewUtils.applyBackgroundColor("", "", archiveScanLabel);
                archiveScanLabel.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", archiveScanLabel);
                archiveScanLabel.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().debugOpenBanner5 = archiveScanOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_banner_6) {
            apkScanOn = !apkScanOn;
            if (apkScanOn) {
                ViewUtils.applyBackgroundColor("", "", apkScanLabel);
                apkScanLabel.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", apkScanLabel);
                apkScanLabel.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().debugOpenBanner6 = apkScanOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_banner_7) {
            trashScanOn = !trashScanOn;
            if (trashScanOn) {
                ViewUtils.applyBackgroundColor("", "", trashScanLabel);
                trashScanLabel.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", trashScanLabel);
                trashScanLabel.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().debugOpenBanner7 = trashScanOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_nc_1) {
            // The three nc toggles follow the same pattern, writing debugOpenNc1 to debugOpenNc3.
            thumbnailScanOn = !thumbnailScanOn;
            if (thumbnailScanOn) {
                ViewUtils.applyBackgroundColor("", "", thumbnailScanLabel);
                thumbnailScanLabel.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", thumbnailScanLabel);
                thumbnailScanLabel.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().debugOpenNc1 = thumbnailScanOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_nc_2) {
            hiddenScanOn = !hiddenScanOn;
            if (hiddenScanOn) {
                ViewUtils.applyBackgroundColor("", "", hiddenScanLabel);
                hiddenScanLabel.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", hiddenScanLabel);
                hiddenScanLabel.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().debugOpenNc2 = hiddenScanOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_nc_3) {
            emptyFolderScanOn = !emptyFolderScanOn;
            if (emptyFolderScanOn) {
                ViewUtils.applyBackgroundColor("", "", emptyFolderLabel);
                emptyFolderLabel.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", emptyFolderLabel);
                emptyFolderLabel.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().debugOpenNc3 = emptyFolderScanOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_real_banner_priority) {
            residualScanOn = !residualScanOn;
            if (residualScanOn) {
                ViewUtils.applyBackgroundColor("", "", residualLabel);
                residualLabel.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", residualLabel);
                residualLabel.setText(AppHelper.decodeText("", ""));
            }
            // The reward-1 flag goes through a setter, while rewards two to four are plain fields.
            RemoteConfig.getInstance().setDebugOpenReward1(residualScanOn);
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_reward_2) {
            obsoleteScanOn = !obsoleteScanOn;
            if (obsoleteScanOn) {
                ViewUtils.applyBackgroundColor("", "", obsoleteLabel);
                obsoleteLabel.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", obsoleteLabel);
                obsoleteLabel.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().debugOpenReward2 = obsoleteScanOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_reward_3) {
            largeFileScanOn = !largeFileScanOn;
            if (largeFileScanOn) {
                ViewUtils.applyBackgroundColor("", "", largeFileLabel);
                largeFileLabel.setText(AppHelper.decodeText("", ""));
            } else {
                ViewUtils.applyBackgroundColor("", "", largeFileLabel);
                largeFileLabel.setText(AppHelper.decodeText("", ""));
            }
            RemoteConfig.getInstance().debugOpenReward3 = largeFileScanOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_reward_4) {
            duplicateScanOn = !duplicateScanOn;
            if (duplicateScanOn) {
                ViewUtils.applyBackgroundColor("", "", duplicateLabel);
                duplicateLabel.setText(AppHelper.decodeText("",""));
            } else {
                ViewUtils.applyBackgroundColor("", "", duplicateLabel);
                duplicateLabel.setText(AppHelper.decodeText("",""));
            }
            RemoteConfig.getInstance().debugOpenReward4 = duplicateScanOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_full_1) {
            sizeFilterOn = !sizeFilterOn;
            // The nine full toggles leave all painting to setToggleLabel. Each passes its own
            // label text as the prefix.
            setToggleLabel(sizeFilterOn, sizeFilterLabel, AppHelper.decodeText("", ""));
            RemoteConfig.getInstance().debugOpenFull1 = sizeFilterOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_full_2) {
            dateFilterOn = !dateFilterOn;
            setToggleLabel(dateFilterOn, dateFilterLabel, AppHelper.decodeText("", ""));
            RemoteConfig.getInstance().debugOpenFull2 = dateFilterOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_full_3) {
            typeFilterOn = !typeFilterOn;
            setToggleLabel(typeFilterOn, typeFilterLabel, AppHelper.decodeText("", ""));
            RemoteConfig.getInstance().debugOpenFull3 = typeFilterOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_full_4) {
            nameFilterOn = !nameFilterOn;
            setToggleLabel(nameFilterOn, nameFilterLabel, AppHelper.decodeText("", ""));
            RemoteConfig.getInstance().debugOpenFull4 = nameFilterOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_full_5) {
            pathFilterOn = !pathFilterOn;
            setToggleLabel(pathFilterOn, pathFilterLabel, AppHelper.decodeText("", ""));
            RemoteConfig.getInstance().debugOpenFull5 = pathFilterOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_full_6) {
            hashFilterOn = !hashFilterOn;
            setToggleLabel(hashFilterOn, hashFilterLabel, AppHelper.decodeText("", ""));
            RemoteConfig.getInstance().debugOpenFull6 = hashFilterOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_full_7) {
            verboseOn = !verboseOn;
            setToggleLabel(verboseOn, verboseLabel, AppHelper.decodeText("", ""));
            RemoteConfig.getInstance().debugOpenFull7 = verboseOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_full_8) {
            ratingOn = !ratingOn;
            setToggleLabel(ratingOn, ratingLabel, AppHelper.decodeText("", ""));
            RemoteConfig.getInstance().debugOpenFull8 = ratingOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_full_9) {
            nightModeOn = !nightModeOn;
            setToggleLabel(nightModeOn, nightModeLabel, AppHelper.decodeText("", ""));
            RemoteConfig.getInstance().debugOpenFull9 = nightModeOn;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_open_ad) {
            previewOnA = !previewOnA;
            // The open-ad and only-high-full toggles are painted with setAltToggleLabel instead.
            setAltToggleLabel(previewOnA, previewLabelA, AppHelper.decodeText("", ""));
            RemoteConfig.getInstance().debugOpenOpenAd = previewOnA;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_only_high_full) {
            previewOnB = !previewOnB;
            setAltToggleLabel(previewOnB, previewLabelB, AppHelper.decodeText("", ""));
            RemoteConfig.getInstance().debugOpenOnlyHighFull = previewOnB;
            RemoteConfig.getInstance().saveConfig();
        } else if (view.getId() == R.id.debug_toggle_indonesia_rate) {
            // The flag lives only in RemoteConfig. It is flipped and saved first, and the label is
            // then chosen by reading the saved value back.
            RemoteConfig.getInstance().debugAllowIndonesiaRate = !RemoteConfig.getInstance().debugAllowIndonesiaRate;
            RemoteConfig.getInstance().saveConfig();
            if (RemoteConfig.getInstance().debugAllowIndonesiaRate) {
                autoSwitchLabel.setText(AppHelper.decodeText("", ""));
            } else {
                autoSwitchLabel.setText(AppHelper.decodeText("", ""));
            }
        } else if (view.getId() == R.id.debug_btn_selmevio_test) {
            // These three branches each open a separate debug screen with no extras.
            startActivity(new Intent(this, TestSelmeVioActivity.class));
        } else if (view.getId() == R.id.debug_btn_time_config) {
            startActivity(new Intent(this, TestTimeConfigActivity.class));
        } else if (view.getId() == R.id.debug_btn_switch_test) {
            startActivity(new Intent(this, TestSwitchActivity.class));
        } else if (view.getId() == R.id.debug_btn_format_size) {
            // Empty input is ignored. Any other text goes to Long.parseLong, which throws
            // NumberFormatException, uncaught here, for non-digits or values outside the long
            // range. For example, "1024" passes 1024L to formatSize, and the result becomes the
            // button's own text.
            String obj9 = this.bytesInput.getText().toString();
            if (!TextUtils.isEmpty(obj9)) {
                String formattedSize = AppHelper.formatSize(Long.parseLong(obj9));
                this.sizeResultView.setText(formattedSize);
            }
        } else if (view.getId() == R.id.debug_tv_result) {
            // Builds a content-picking intent from decoded action, type and category, and wraps it
            // in a chooser with request code 1. The chosen file comes back to onActivityResult.
            Intent intent6 = new Intent(AppHelper.decodeText("", ""));
            intent6.setType(AppHelper.decodeText("", ""));
            intent6.addCategory(AppHelper.decodeText("", ""));
            startActivityForResult(Intent.createChooser(intent6, AppHelper.decodeText("", "")), 1);
        } else if (view.getId() == R.id.debug_tv_country) {
            // The label's text is replaced by a prefix and the country code each time it is
            // clicked.
            String countryCode = SystemUtils.getCountryCode(this);
            this.versionText.setText(AppHelper.decodeText("", "") + countryCode);
        } else if (view.getId() == R.id.debug_btn_red_dot) {
            // showRedDot is flipped in memory only; no save is called here. The message arguments
            // are picked from the value after the flip.
            app.ads.callbacks.RemoteConfig.getInstance().showRedDot = !app.ads.callbacks.RemoteConfig.getInstance().showRedDot;
            AppHelper.showMessage(this, AppHelper.decodeText((app.ads.callbacks.RemoteConfig.getInstance().showRedDot ? "" : ""), (app.ads.callbacks.RemoteConfig.getInstance().showRedDot ? "" : "")));
        } else if (view.getId() == R.id.debug_btn_recall_notification) {
            // Runs the recall-notification check straight from this screen, so its conditions can
            // be tested on demand.
            RecallNotifier.INSTANCE.checkAndShowRecallNotification(this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_test);
        this.previewToggleA = (TextView) findViewById(R.id.debug_toggle_native_banner);
        this.previewToggleB = (TextView) findViewById(R.id.debug_toggle_native_ad_bg);
        this.applyLabel = (TextView) findViewById(R.id.debug_apply_config);
        this.resetLabel = (TextView) findViewById(R.id.debug_exit);
        this.minSizeInput = (EditText) findViewById(R.id.debug_et_splash_time);
        // Concatenating an int onto "" gives its decimal text. Apply reads it back with
        // Integer.parseInt, so an unedited box saves the same number. For example, 3000 becomes
        // "3000" and then 3000 again.
        this.minSizeInput.setText("" + RemoteConfig.getInstance().debugSplashTime);
        this.maxSizeInput = (EditText) findViewById(R.id.debug_et_new_person);
        this.maxSizeInput.setText("" + RemoteConfig.getInstance().debugNewPerson);
        this.minAgeInput = (EditText) findViewById(R.id.debug_et_ad_request_expired);
        this.minAgeInput.setText("" + RemoteConfig.getInstance().debugAdRequestExpiredTime);
        this.maxAgeInput = (EditText) findViewById(R.id.debug_et_ad_load_expired);
        this.maxAgeInput.setText("" + RemoteConfig.getInstance().debugAdLoadExpiredTime);
        this.batchSizeInput = (EditText) findViewById(R.id.debug_et_open_ad_request_expired);
        this.batchSizeInput.setText("" + RemoteConfig.getInstance().debugOpenAdRequestExpiredTime);
        this.retryCountInput = (EditText) findViewById(R.id.debug_et_open_ad_load_expired);
        this.retryCountInput.setText("" + RemoteConfig.getInstance().debugOpenAdLoadExpiredTime);
        this.timeoutInput = (EditText) findViewById(R.id.debug_et_scanning_min_time);
        this.timeoutInput.setText("" + RemoteConfig.getInstance().scanningMinTime);
        this.pageLimitInput = (EditText) findViewById(R.id.debug_et_language_page_limit);
        this.pageLimitInput.setText("" + RemoteConfig.getInstance().debugLanguagePageLimitTime);
        this.themeDialogButton = (Button) findViewById(R.id.debug_btn_theme_dialog);
        this.sortDialogButton = (Button) findViewById(R.id.debug_btn_sort_dialog);
        this.resetButton = (Button) findViewById(R.id.debug_btn_reset_guide);
        this.crashButton = (Button) findViewById(R.id.debug_btn_crash);
        this.mediaDeleteButton = (Button) findViewById(R.id.debug_btn_media_delete_finish);
        // Views used only as triggers get a listener and no field. Their branches in onClick never
        // read them back.
        findViewById(R.id.debug_btn_red_dot).setOnClickListener(this);
        findViewById(R.id.debug_btn_recall_notification).setOnClickListener(this);
        findViewById(R.id.debug_btn_recovery_finish).setOnClickListener(this);
        findViewById(R.id.debug_btn_recovery_finish_2).setOnClickListener(this);
        findViewById(R.id.debug_btn_similar_clean_finish).setOnClickListener(this);
        findViewById(R.id.debug_btn_junk_clean_finish).setOnClickListener(this);
        findViewById(R.id.debug_btn_screenshot_clean_finish).setOnClickListener(this);
        findViewById(R.id.debug_btn_big_video_clean_finish).setOnClickListener(this);
        findViewById(R.id.debug_btn_photo_preview).setOnClickListener(this);
        findViewById(R.id.debug_btn_audio_preview).setOnClickListener(this);
        findViewById(R.id.debug_btn_video_preview).setOnClickListener(this);
        findViewById(R.id.debug_btn_language_page).setOnClickListener(this);
        findViewById(R.id.debug_btn_result_for_dir).setOnClickListener(this);
        findViewById(R.id.debug_btn_share).setOnClickListener(this);
        // The format button is also where the result appears, which is why it is kept as
        // sizeResultView.
        this.sizeResultView = (Button) findViewById(R.id.debug_btn_format_size);
        findViewById(R.id.debug_btn_format_size).setOnClickListener(this);
        // resultText and versionText are looked up before their listeners are attached. Each one
        // is both a trigger and the place where its own branch writes.
        this.resultText = (TextView) findViewById(R.id.debug_tv_result);
        this.versionText = (TextView) findViewById(R.id.debug_tv_country);
        findViewById(R.id.debug_tv_result).setOnClickListener(this);
        findViewById(R.id.debug_tv_country).setOnClickListener(this);
        findViewById(R.id.debug_btn_selmevio_test).setOnClickListener(this);
        findViewById(R.id.debug_btn_time_config).setOnClickListener(this);
        findViewById(R.id.debug_btn_switch_test).setOnClickListener(this);
        this.bytesInput = (EditText) findViewById(R.id.debug_et_bytes);
        this.cacheCleanLabel = (TextView) findViewById(R.id.debug_toggle_open_log);
        this.photoScanLabel = (TextView) findViewById(R.id.debug_toggle_banner_1);
        this.videoScanLabel = (TextView) findViewById(R.id.debug_toggle_banner_2);
        this.audioScanLabel = (TextView) findViewById(R.id.debug_toggle_banner_3);
        this.documentScanLabel = (TextView) findViewById(R.id.debug_toggle_banner_4);
        this.archiveScanLabel = (TextView) findViewById(R.id.debug_toggle_banner_5);
        this.apkScanLabel = (TextView) findViewById(R.id.debug_toggle_banner_6);
        this.trashScanLabel = (TextView) findViewById(R.id.debug_toggle_banner_7);
        this.thumbnailScanLabel = (TextView) findViewById(R.id.debug_toggle_nc_1);
        this.hiddenScanLabel = (TextView) findViewById(R.id.debug_toggle_nc_2);
        this.emptyFolderLabel = (TextView) findViewById(R.id.debug_toggle_nc_3);
        this.residualLabel = (TextView) findViewById(R.id.debug_toggle_real_banner_priority);
        this.obsoleteLabel = (TextView) findViewById(R.id.debug_toggle_reward_2);
        this.largeFileLabel = (TextView) findViewById(R.id.debug_toggle_reward_3);
        this.duplicateLabel = (TextView) findViewById(R.id.debug_toggle_reward_4);
        this.sizeFilterLabel = (TextView) findViewById(R.id.debug_toggle_full_1);
        this.dateFilterLabel = (TextView) findViewById(R.id.debug_toggle_full_2);
        this.typeFilterLabel = (TextView) findViewById(R.id.debug_toggle_full_3);
        this.nameFilterLabel = (TextView) findViewById(R.id.debug_toggle_full_4);
        this.pathFilterLabel = (TextView) findViewById(R.id.debug_toggle_full_5);
        this.hashFilterLabel = (TextView) findViewById(R.id.debug_toggle_full_6);
        this.verboseLabel = (TextView) findViewById(R.id.debug_toggle_full_7);
        this.ratingLabel = (TextView) findViewById(R.id.debug_toggle_full_8);
        this.nightModeLabel = (TextView) findViewById(R.id.debug_toggle_full_9);
        this.previewLabelA = (TextView) findViewById(R.id.debug_toggle_open_ad);
        this.previewLabelB = (TextView) findViewById(R.id.debug_toggle_only_high_full);
        this.autoSwitchLabel = (TextView) findViewById(R.id.debug_toggle_indonesia_rate);
        // Every view stored in a field above has a listener set here. Leaving one out would make
        // its onClick branch unreachable.
        this.autoSwitchLabel.setOnClickListener(this);
        this.previewToggleA.setOnClickListener(this);
        this.previewToggleB.setOnClickListener(this);
        this.applyLabel.setOnClickListener(this);
        this.resetLabel.setOnClickListener(this);
        this.themeDialogButton.setOnClickListener(this);
        this.sortDialogButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
        this.crashButton.setOnClickListener(this);
        this.mediaDeleteButton.setOnClickListener(this);
        this.cacheCleanLabel.setOnClickListener(this);
        this.photoScanLabel.setOnClickListener(this);
        this.videoScanLabel.setOnClickListener(this);
        this.audioScanLabel.setOnClickListener(this);
        this.documentScanLabel.setOnClickListener(this);
        this.archiveScanLabel.setOnClickListener(this);
        this.apkScanLabel.setOnClickListener(this);
        this.trashScanLabel.setOnClickListener(this);
        this.thumbnailScanLabel.setOnClickListener(this);
        this.hiddenScanLabel.setOnClickListener(this);
        this.emptyFolderLabel.setOnClickListener(this);
        this.residualLabel.setOnClickListener(this);
        this.obsoleteLabel.setOnClickListener(this);
        this.largeFileLabel.setOnClickListener(this);
        this.duplicateLabel.setOnClickListener(this);
        this.sizeFilterLabel.setOnClickListener(this);
        this.dateFilterLabel.setOnClickListener(this);
        this.typeFilterLabel.setOnClickListener(this);
        this.nameFilterLabel.setOnClickListener(this);
        this.pathFilterLabel.setOnClickListener(this);
        this.hashFilterLabel.setOnClickListener(this);
        this.verboseLabel.setOnClickListener(this);
        this.ratingLabel.setOnClickListener(this);
        this.nightModeLabel.setOnClickListener(this);
        this.previewLabelA.setOnClickListener(this);
        this.previewLabelB.setOnClickListener(this);
        // The rate label starts from the stored flag, just as its click branch reads the flag back
        // after flipping it.
        if (RemoteConfig.getInstance().debugAllowIndonesiaRate) {
            this.autoSwitchLabel.setText(AppHelper.decodeText("", ""));
        } else {
            this.autoSwitchLabel.setText(AppHelper.decodeText("", ""));
        }
        // From here on, each toggle field is loaded from its RemoteConfig flag and painted with
        // the same calls the matching onClick branch uses. Toggles start up exactly as they look
        // after a click.
        this.photoPreviewOn = RemoteConfig.getInstance().isShowNativeBanner;
        if (this.photoPreviewOn) {
            ViewUtils.applyBackgroundColor("", "", this.previewToggleA);
            this.previewToggleA.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.previewToggleA);
            this.previewToggleA.setText(AppHelper.decodeText("", ""));
        }
        this.videoPreviewOn = RemoteConfig.getInstance().isShowNativeAdBg;
        if (this.videoPreviewOn) {
            ViewUtils.applyBackgroundColor("", "", this.previewToggleB);
            this.previewToggleB.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.previewToggleB);
            this.previewToggleB.setText(AppHelper.decodeText("", ""));
        }
        this.cacheCleanOn = RemoteConfig.getInstance().debugOpenLog;
        if (this.cacheCleanOn) {
            // Same red -65536 as the click branch, so the log label looks the same after a restart
            // as after a click.
            this.cacheCleanLabel.setBackgroundColor(-65536);
            this.cacheCleanLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.cacheCleanLabel);
            this.cacheCleanLabel.setText(AppHelper.decodeText("", ""));
        }
        this.photoScanOn = RemoteConfig.getInstance().debugOpenBanner1;
        if (this.photoScanOn) {
            ViewUtils.applyBackgroundColor("", "", this.photoScanLabel);
            this.photoScanLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.photoScanLabel);
            this.photoScanLabel.setText(AppHelper.decodeText("", ""));
        }
        this.videoScanOn = RemoteConfig.getInstance().debugOpenBanner2;
        if (this.videoScanOn) {
            ViewUtils.applyBackgroundColor("", "", this.videoScanLabel);
            this.videoScanLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.videoScanLabel);
            this.videoScanLabel.setText(AppHelper.decodeText("", ""));
        }
        this.audioScanOn = RemoteConfig.getInstance().debugOpenBanner3;
        if (this.audioScanOn) {
            ViewUtils.applyBackgroundColor("", "", this.audioScanLabel);
            this.audioScanLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.audioScanLabel);
            this.audioScanLabel.setText(AppHelper.decodeText("", ""));
        }
        this.documentScanOn = RemoteConfig.getInstance().debugOpenBanner4;
        if (this.documentScanOn) {
            ViewUtils.applyBackgroundColor("", "", this.documentScanLabel);
            this.documentScanLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.documentScanLabel);
            this.documentScanLabel.setText(AppHelper.decodeText("", ""));
        }
        this.archiveScanOn = RemoteConfig.getInstance().debugOpenBanner5;
        if (this.archiveScanOn) {
            ViewUtils.applyBackgroundColor("", "", this.archiveScanLabel);
            this.archiveScanLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.archiveScanLabel);
            this.archiveScanLabel.setText(AppHelper.decodeText("", ""));
        }
        this.apkScanOn = RemoteConfig.getInstance().debugOpenBanner6;
        if (this.apkScanOn) {
            ViewUtils.applyBackgroundColor("", "", this.apkScanLabel);
            this.apkScanLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.apkScanLabel);
            this.apkScanLabel.setText(AppHelper.decodeText("", ""));
        }
        this.trashScanOn = RemoteConfig.getInstance().debugOpenBanner7;
        if (this.trashScanOn) {
            ViewUtils.applyBackgroundColor("", "", this.trashScanLabel);
            this.trashScanLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.trashScanLabel);
            this.trashScanLabel.setText(AppHelper.decodeText("", ""));
        }
        this.thumbnailScanOn = RemoteConfig.getInstance().debugOpenNc1;
        if (this.thumbnailScanOn) {
            ViewUtils.applyBackgroundColor("", "", this.thumbnailScanLabel);
            this.thumbnailScanLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.thumbnailScanLabel);
            this.thumbnailScanLabel.setText(AppHelper.decodeText("", ""));
        }
        this.hiddenScanOn = RemoteConfig.getInstance().debugOpenNc2;
        if (this.hiddenScanOn) {
            ViewUtils.applyBackgroundColor("", "", this.hiddenScanLabel);
            this.hiddenScanLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "sGlax79L", this.hiddenScanLabel);
            this.hiddenScanLabel.setText(AppHelper.decodeText("", ""));
        }
        this.emptyFolderScanOn = RemoteConfig.getInstance().debugOpenNc3;
        if (this.emptyFolderScanOn) {
            ViewUtils.applyBackgroundColor("", "", this.emptyFolderLabel);
            this.emptyFolderLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.emptyFolderLabel);
            this.emptyFolderLabel.setText(AppHelper.decodeText("", ""));
        }
        // Read through the getter, matching the setter used when it is clicked.
        this.residualScanOn = RemoteConfig.getInstance().getDebugOpenReward1();
        if (this.residualScanOn) {
            ViewUtils.applyBackgroundColor("", "", this.residualLabel);
            this.residualLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.residualLabel);
            this.residualLabel.setText(AppHelper.decodeText("", ""));
        }
        this.obsoleteScanOn = RemoteConfig.getInstance().debugOpenReward2;
        if (this.obsoleteScanOn) {
            ViewUtils.applyBackgroundColor("", "", this.obsoleteLabel);
            this.obsoleteLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.obsoleteLabel);
            this.obsoleteLabel.setText(AppHelper.decodeText("", ""));
        }
        this.largeFileScanOn = RemoteConfig.getInstance().debugOpenReward3;
        if (this.largeFileScanOn) {
            ViewUtils.applyBackgroundColor("", "", this.largeFileLabel);
            this.largeFileLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.largeFileLabel);
            this.largeFileLabel.setText(AppHelper.decodeText("", ""));
        }
        this.duplicateScanOn = RemoteConfig.getInstance().debugOpenReward4;
        if (this.duplicateScanOn) {
            ViewUtils.applyBackgroundColor("", "", this.duplicateLabel);
            this.duplicateLabel.setText(AppHelper.decodeText("", ""));
        } else {
            ViewUtils.applyBackgroundColor("", "", this.duplicateLabel);
            this.duplicateLabel.setText(AppHelper.decodeText("", ""));
        }
        // The nine full flags are loaded and painted through setToggleLabel, with the same
        // prefixes the click branches pass.
        this.sizeFilterOn = RemoteConfig.getInstance().debugOpenFull1;
        setToggleLabel(this.sizeFilterOn, this.sizeFilterLabel, AppHelper.decodeText("", ""));
        this.dateFilterOn = RemoteConfig.getInstance().debugOpenFull2;
        setToggleLabel(this.dateFilterOn, this.dateFilterLabel, AppHelper.decodeText("", ""));
        this.typeFilterOn = RemoteConfig.getInstance().debugOpenFull3;
        setToggleLabel(this.typeFilterOn, this.typeFilterLabel, AppHelper.decodeText("", ""));
        this.nameFilterOn = RemoteConfig.getInstance().debugOpenFull4;
        setToggleLabel(this.nameFilterOn, this.nameFilterLabel, AppHelper.decodeText("", ""));
        this.pathFilterOn = RemoteConfig.getInstance().debugOpenFull5;
        setToggleLabel(this.pathFilterOn, this.pathFilterLabel, AppHelper.decodeText("", ""));
        this.hashFilterOn = RemoteConfig.getInstance().debugOpenFull6;
        setToggleLabel(this.hashFilterOn, this.hashFilterLabel, AppHelper.decodeText("", ""));
        this.verboseOn = RemoteConfig.getInstance().debugOpenFull7;
        setToggleLabel(this.verboseOn, this.verboseLabel, AppHelper.decodeText("", ""));
        this.ratingOn = RemoteConfig.getInstance().debugOpenFull8;
        setToggleLabel(this.ratingOn, this.ratingLabel, AppHelper.decodeText("", ""));
        this.nightModeOn = RemoteConfig.getInstance().debugOpenFull9;
        setToggleLabel(this.nightModeOn, this.nightModeLabel, AppHelper.decodeText("", ""));
        this.previewOnA = RemoteConfig.getInstance().debugOpenOpenAd;
        setAltToggleLabel(this.previewOnA, this.previewLabelA, AppHelper.decodeText("", ""));
        this.previewOnB = RemoteConfig.getInstance().debugOpenOnlyHighFull;
        // The only-high-full label is painted inline, with the same parse-color and
        // prefix-plus-suffix steps as setAltToggleLabel.
        TextView textView = this.previewLabelB;
        String decodeText = AppHelper.decodeText("", "");
        if (this.previewOnB) {
            textView.setBackgroundColor(Color.parseColor(AppHelper.decodeText("", "")));
            textView.setText(decodeText + AppHelper.decodeText("", ""));
        } else {
            textView.setBackgroundColor(Color.parseColor(AppHelper.decodeText("", "")));
            textView.setText(decodeText + AppHelper.decodeText("", ""));
        }
        // The navigation bar is made transparent only on devices that report having one. titleBar
        // makes room for status_bar_view, and the status bar uses dark icons unless dark mode is
        // on. Every setting must be chained before init, which applies them.
        ImmersionBar p = ImmersionBar.with(this);
        if (ImmersionBar.hasNavigationBar(this)) {
            p.transparentNavigationBar();
        }
        p.titleBar(R.id.status_bar_view);
        p.fullScreen(true);
        p.navigationBarColor(R.color.banner_bg);
        p.statusBarColor(R.color.test_page_bg);
        p.statusBarDarkFont(!RemoteConfig.getInstance().isDarkMode(this));
        p.init();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            Initializer.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
