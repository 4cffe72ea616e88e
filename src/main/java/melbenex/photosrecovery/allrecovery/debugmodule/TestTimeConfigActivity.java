/*
 * A debug screen that lists tunable remote-config values (timings, counts, language lists and
 * experiment strings) as editable text rows and writes the edits back. initViews builds one
 * StringItem per value, tagging each with an int code and the current RemoteConfig value as text,
 * and shows the list through an OptionListAdapter in a RecyclerView. applySettings first clears
 * stored session state. It then walks the same adapter items, converts each item's text according
 * to its code, assigns it to the matching RemoteConfig field, and calls save once. initViews must
 * run before applySettings, because the adapter field is only set there.
 */
package melbenex.photosrecovery.allrecovery.debugmodule;

import app.ads.callbacks.RemoteConfig;
import app.ads.callbacks.StringItem;
import app.ads.callbacks.ActivityClickListener;
import app.ads.callbacks.OptionListAdapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import melbenex.photosrecovery.allrecovery.R;

import app.platform2.PlatformBridge;
import app.platform2.ConfigPrefs;

import java.util.ArrayList;
import java.util.List;

import ads2.AppHelper;

import ads2.Logger2;
import ads2.SessionState;
import ads2.CodeSettings;

import app.ui.AppContextHolder;

import ads.model.BaseStorageActivity;

/**
 * The layout comes from getLayoutId and all view setup from initViews, while loadData and
 * onBackPressed are left empty.
 */
public class TestTimeConfigActivity extends BaseStorageActivity {
    /**
     * Public so the static applySettings can reach the rows; it is null until initViews assigns
     * it, so an earlier applySettings call would throw NullPointerException on
     * activity.adapter.items.
     */
    public OptionListAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_test_time_config_layout;
    }

    @Override
    public final void initViews() {

        Button btn_save = (Button) findViewById(R.id.btn_save);

        // The back and save buttons both use ActivityClickListener built with this activity, told
        // apart only by the int passed: 0 here, 1 for save.
        findViewById(R.id.btn_back).setOnClickListener(new ActivityClickListener(this, 0));


        // Forces the save button visible whatever visibility the layout declares for it.
        btn_save.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ry_list);
        // A vertical list with one row per config value.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The second argument is the item type; applySettings uses it to pick the field to write back
        List<StringItem> stringItemList = new ArrayList<>();
        // Numeric fields become text through + "", so an int 30 shows as "30"; a row's code must
        // match a case in applySettings or edits to that row are ignored on save.
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                211,
                RemoteConfig.getInstance().recallNewTime + ""));
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                212,
                RemoteConfig.getInstance().recallHomeTime + ""));
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                0,
                RemoteConfig.getInstance().junkProgressDialogMinTime + ""));
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                1,
                RemoteConfig.getInstance().junkProgressDialogMaxTime + ""));
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                2,
                RemoteConfig.getInstance().junkRewardFullAdReloadInterval + ""));
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                3,
                RemoteConfig.getInstance().openAdLoadingMaxTime + ""));
        // Code 20 is parsed without trimming in applySettings, like codes 0 to 8 and 203.
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                20,
                RemoteConfig.getInstance().openAdLoadIntervalTime + ""));
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                4, RemoteConfig.getInstance().newSplashLoadingMinTime + ""));
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                5, RemoteConfig.getInstance().junkScanTimeout + ""));
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                6, RemoteConfig.getInstance().fullAdIntervalShowTime + ""));
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                7, RemoteConfig.getInstance().requiredMemorySize + ""));
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                8, RemoteConfig.getInstance().needFileErrorCount + ""));
        // String fields are passed as they are; the + "" form elsewhere would instead turn a null
        // field into the text "null".
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                200,
                RemoteConfig.getInstance().gallery2AdLanguageList ));
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                201,
                RemoteConfig.getInstance().widgetAdLanguageList));
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                202, RemoteConfig.getInstance().majorUpdateVersions));

        stringItemList.add(new StringItem(AppHelper.decodeText("", ""),
                203,
                RemoteConfig.getInstance().maxParserCount + ""));

        // Codes 205 to 212 are trimmed before parsing in applySettings, so surrounding spaces in
        // these rows still parse.
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""), 205,
                RemoteConfig.getInstance().billingLongRetainTime + ""));

        stringItemList.add(new StringItem(AppHelper.decodeText("", ""), 206,
                RemoteConfig.getInstance().billingLoadingMaxTime + ""));

        stringItemList.add(new StringItem(AppHelper.decodeText("", ""), 207,
                RemoteConfig.getInstance().billingCountdownTime + ""));

        stringItemList.add(new StringItem(AppHelper.decodeText("", ""), 208,
                RemoteConfig.getInstance().closeRetainGuideMaxCount + ""));

        stringItemList.add(new StringItem(AppHelper.decodeText("", ""), 209,
                RemoteConfig.getInstance().closeRetainInterval + ""));

        stringItemList.add(new StringItem(AppHelper.decodeText("", ""), 210,
                RemoteConfig.getInstance().enhanceLoopMaxCount + ""));

        // Codes 213 to 215 are trimmed and upper-cased on save, so "b " typed here is stored as
        // "B".
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""), 213,
                RemoteConfig.getInstance().userGuideExpValue));

        stringItemList.add(new StringItem(AppHelper.decodeText("", ""), 214,
                RemoteConfig.getInstance().billingUiType + ""));
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""), 215,
                RemoteConfig.getInstance().openAdExpValue));

        // Code 216 is trimmed on save but keeps its case.
        stringItemList.add(new StringItem(AppHelper.decodeText("", ""), 216,
                RemoteConfig.getInstance().metaTestHashId));

        // The adapter gets a fresh list holding the same StringItem objects, and applySettings
        // reads their text later.
        adapter = new OptionListAdapter();
        adapter.items = new ArrayList<>();
        adapter.items.addAll(stringItemList);
        recyclerView.setAdapter(adapter);

        btn_save.setOnClickListener(new ActivityClickListener(this, 1));


    }

    /**
     * Nothing to load; rows are built synchronously in initViews from the in-memory RemoteConfig
     * instance.
     */
    @Override
    public final void loadData() {

    }

    /**
     * The empty body swallows the system back key, so the on-screen btn_back listener is the way
     * out of this screen.
     */
    @Override
    public final void onBackPressed() {

    }


    // Resets the stored session state, then writes every edited item back into the remote config
    public static void applySettings(TestTimeConfigActivity activity) {
        // Guide counters are set to -1 and times to 0 before any edit is applied; this reset
        // happens even when every row later fails to parse.
        SessionState.setRetainGuideCount(-1);
        SessionState.setGuideShowCount(-1);
        SessionState.saveStartTime(0L);
        SessionState.setLastActionTime(0L);
        SessionState.setLastEventTime(0L);
        // The instance-level state is cleared too: paused turned off and its start, tick,
        // timestamp and elapsed values zeroed.
        SessionState.INSTANCE.setPaused(false);
        SessionState.INSTANCE.setStartTime(0L);
        SessionState.INSTANCE.setTickValue(0L);
        SessionState.active = false;
        SessionState.INSTANCE.setLastTimestamp(0L);
        SessionState.INSTANCE.setLastElapsed(0L);
        // The application context from AppContextHolder, not the activity, is used to open the
        // config preferences.
        Context context = AppContextHolder.getAppContext();
        // Stores 0 under the key returned by AppHelper.decodeText in the config preferences.
        ConfigPrefs.putInt2(ConfigPrefs.getConfigPrefs(context),
                AppHelper.decodeText("", ""), 0);
        SessionState.setSplashAdTime(0L);
        // The double cast holds for the ArrayList that initViews assigned to items.
        for (StringItem value : (ArrayList<StringItem>) (ArrayList) activity.adapter.items) {
            String text = value.text;
            // There is no default branch, so codes without a case are skipped. Each parsing case
            // that hits NumberFormatException prints the stack trace, leaves that field at its old
            // value and lets the loop continue with the next row.
            switch (value.code) {
                case 11:
                    String code = CodeSettings.expectedCode;
                    // Case-insensitive match: text "abc" against an expected "ABC" selects
                    // expectedCode in its own spelling; any other text, including null, selects
                    // fallbackCode.
                    if (code.equalsIgnoreCase(text)) {
                        CodeSettings.activeCode = code;
                    } else {
                        CodeSettings.activeCode = CodeSettings.fallbackCode;
                    }
                    // The chosen code is logged between two decoded text pieces under
                    // CodeSettings.logTag.
                    String message = AppHelper.decodeText("", "") +
                            CodeSettings.activeCode +
                            AppHelper.decodeText("", "");
                    Logger2.log(CodeSettings.logTag, message);
                    break;
                case 200:
                    // Language lists and version text are stored exactly as typed, with no
                    // trimming or case change.
                    RemoteConfig.getInstance().gallery2AdLanguageList = text;
                    break;
                case 201:
                    RemoteConfig.getInstance().widgetAdLanguageList = text;
                    break;
                case 202:
                    RemoteConfig.getInstance().majorUpdateVersions = text;
                    break;
                case 203:
                    try {
                        // No trim here: " 5" throws NumberFormatException and maxParserCount keeps
                        // its previous value.
                        int intValue = Integer.parseInt(text);
                        RemoteConfig.getInstance().maxParserCount = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;

                case 216:
                    // Only surrounding spaces are removed; the case of the id is kept.
                    RemoteConfig.getInstance().metaTestHashId = text.trim();
                    break;

                case 20:
                    try {
                        int intValue = Integer.parseInt(text);
                        // The parse happens before the assignment, so failed text never reaches
                        // the field.
                        RemoteConfig.getInstance().openAdLoadIntervalTime = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    try {
                        // Codes 0 to 3 parse as long, so text such as "3000000000" (above
                        // Integer.MAX_VALUE) is accepted here but would fail in the int cases.
                        long longValue = Long.parseLong(text);
                        RemoteConfig.getInstance().junkProgressDialogMinTime = longValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        long longValue = Long.parseLong(text);
                        RemoteConfig.getInstance().junkProgressDialogMaxTime = longValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    try {
                        long longValue = Long.parseLong(text);
                        RemoteConfig.getInstance().junkRewardFullAdReloadInterval = longValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                    try {
                        long longValue = Long.parseLong(text);
                        RemoteConfig.getInstance().openAdLoadingMaxTime = longValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        // Codes 4 to 8 are int fields parsed untrimmed; "1.5" or "10 " fails and
                        // leaves the field unchanged.
                        int intValue = Integer.parseInt(text);
                        RemoteConfig.getInstance().newSplashLoadingMinTime = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        int intValue = Integer.parseInt(text);
                        RemoteConfig.getInstance().junkScanTimeout = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    try {
                        int intValue = Integer.parseInt(text);
                        RemoteConfig.getInstance().fullAdIntervalShowTime = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    try {
                        int intValue = Integer.parseInt(text);
                        RemoteConfig.getInstance().requiredMemorySize = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 8:
                    try {
                        int intValue = Integer.parseInt(text);
                        RemoteConfig.getInstance().needFileErrorCount = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 205:
                    try {
                        // The trim lets " 30 " parse as 30, unlike the untrimmed int cases above.
                        int intValue = Integer.parseInt(text.trim());
                        RemoteConfig.getInstance().billingLongRetainTime = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 206:
                    try {
                        int intValue = Integer.parseInt(text.trim());
                        RemoteConfig.getInstance().billingLoadingMaxTime = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 207:
                    try {
                        int intValue = Integer.parseInt(text.trim());
                        RemoteConfig.getInstance().billingCountdownTime = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 208:
                    try {
                        int intValue = Integer.parseInt(text.trim());
                        RemoteConfig.getInstance().closeRetainGuideMaxCount = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 209:
                    try {
                        int intValue = Integer.parseInt(text.trim());
                        RemoteConfig.getInstance().closeRetainInterval = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 210:
                    try {
                        int intValue = Integer.parseInt(text.trim());
                        RemoteConfig.getInstance().enhanceLoopMaxCount = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;

                case 213:
                    // Trimmed and upper-cased, so " a " is stored as "A"; toUpperCase without
                    // arguments uses the default locale.
                    RemoteConfig.getInstance().userGuideExpValue = text.trim().toUpperCase();
                    break;
                case 214:
                    RemoteConfig.getInstance().billingUiType = text.trim().toUpperCase();
                    break;
                case 215:
                    RemoteConfig.getInstance().openAdExpValue = text.trim().toUpperCase();
                    break;
                case 211:
                    try {
                        // Codes 211 and 212 sit first in the list but are handled here; the order
                        // of cases does not matter because each row matches exactly one code.
                        int intValue = Integer.parseInt(text.trim());
                        RemoteConfig.getInstance().recallNewTime = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 212:
                    try {
                        int intValue = Integer.parseInt(text.trim());
                        RemoteConfig.getInstance().recallHomeTime = intValue;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        // save is called once, after every row has been processed, so the saved config includes
        // all successful edits together with the old values of rows that failed to parse.
        RemoteConfig.getInstance().save();

    }
}
