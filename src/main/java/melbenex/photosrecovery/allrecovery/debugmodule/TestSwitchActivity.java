/*
 * Debug screen that lists remote-config boolean switches in a RecyclerView. initViews builds one
 * BooleanItem per switch from a numeric id, a decoded label and the current value read from the
 * RemoteConfig singleton. It then hands the list to an OptionAdapter whose callback field holds a
 * SwitchCallback. Values are read once, when the views are built, so a later config change shows
 * only after the screen is built again. loadData is empty.
 */
package melbenex.photosrecovery.allrecovery.debugmodule;

import melbenex.photosrecovery.allrecovery.R;
import app.color.ClickDispatcher;

import app.listener.SwitchCallback;

import app.ads.callbacks.BooleanItem;
import app.ads.callbacks.OptionAdapter;
import app.ads.callbacks.RemoteConfig;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads2.AppHelper;

import java.util.ArrayList;

import ads.model.BaseStorageActivity;

public class TestSwitchActivity extends BaseStorageActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_test_switch;
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void initViews() {
        // Neither lookup is null-checked, so the layout must contain both test_switch_list and
        // test_switch_back or a NullPointerException is thrown.
        RecyclerView recyclerView = findViewById(R.id.test_switch_list);
        // This ClickDispatcher comes from app.color, not the app.tasks class used by the guide
        // loading screen, and is built with this activity and action code 9.
        findViewById(R.id.test_switch_back).setOnClickListener(new ClickDispatcher(this, 9));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Insertion order is display order, not id order: ids 12 and 13 are shown after 21, and
        // 2005 is shown before 2004.
        ArrayList arrayList = new ArrayList();
        // Each item takes an id, a label and the flag's value at this moment; the value is read
        // here, not looked up again when the row is shown.
        arrayList.add(new BooleanItem(10, AppHelper.decodeText("", ""), RemoteConfig.getInstance().debugSwitch10));
        arrayList.add(new BooleanItem(14, AppHelper.decodeText("", ""), RemoteConfig.getInstance().adsEnabledOther));
        arrayList.add(new BooleanItem(15, AppHelper.decodeText("", ""), RemoteConfig.getInstance().adsEnabledFlag));
        arrayList.add(new BooleanItem(16, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openNewBilling));
        arrayList.add(new BooleanItem(17, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openClodStartBilling));
        arrayList.add(new BooleanItem(18, AppHelper.decodeText("", ""), RemoteConfig.getInstance().newGuide139));
        arrayList.add(new BooleanItem(19, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openAdExp140));
        arrayList.add(new BooleanItem(20, AppHelper.decodeText("", ""), RemoteConfig.getInstance().logUpload));
        arrayList.add(new BooleanItem(21, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openMainMemory));
        arrayList.add(new BooleanItem(12, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openHomeUpdate));
        arrayList.add(new BooleanItem(13, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openSettingUpdate));
        // Ids 500 to 502 form their own range for the three switches added here.
        arrayList.add(new BooleanItem(500, AppHelper.decodeText("", ""), RemoteConfig.getInstance().closeFlutterEncrypt));
        arrayList.add(new BooleanItem(501, AppHelper.decodeText("", ""), RemoteConfig.getInstance().adJustResultTrue));
        arrayList.add(new BooleanItem(502, AppHelper.decodeText("", ""), RemoteConfig.getInstance().forceOpenAd));
        // Ids 100 to 109 map in sequence onto the ten openFull flags, from openFullJunkCleanResult
        // to openFullPreviewDelete.
        arrayList.add(new BooleanItem(100, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openFullJunkCleanResult));
        arrayList.add(new BooleanItem(101, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openFullReward));
        arrayList.add(new BooleanItem(102, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openFullFileDelete));
        arrayList.add(new BooleanItem(103, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openFullFileResultClick));
        arrayList.add(new BooleanItem(104, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openFullNewSplash));
        arrayList.add(new BooleanItem(105, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openFullOldSplash));
        arrayList.add(new BooleanItem(106, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openFullWaBack));
        arrayList.add(new BooleanItem(107, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openFullContactBack));
        arrayList.add(new BooleanItem(108, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openFullSmallPreviewBack));
        arrayList.add(new BooleanItem(109, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openFullPreviewDelete));
        //200-299是banner相关 300-399是原生相关
        arrayList.add(new BooleanItem(200, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openBannerPhoneCleanerDown));
        arrayList.add(new BooleanItem(201, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openWaNativeBanner));
        arrayList.add(new BooleanItem(202, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openContactNativeBanner));
        arrayList.add(new BooleanItem(203, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openPreviewNativeBanner));
        // Ids 204 and 205 pair enhanceBanner, which TestBannerActivity also reads for its gate,
        // with enhanceSaveBanner.
        arrayList.add(new BooleanItem(204, AppHelper.decodeText("", ""), RemoteConfig.getInstance().enhanceBanner));
        arrayList.add(new BooleanItem(205, AppHelper.decodeText("", ""), RemoteConfig.getInstance().enhanceSaveBanner));
        arrayList.add(new BooleanItem(300, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openNativeNewPersonGuide));
        arrayList.add(new BooleanItem(400, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openNewUserGuide));
        arrayList.add(new BooleanItem(600, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openFakeDuplicateClean));
        arrayList.add(new BooleanItem(700, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openGallery2Ad));
        arrayList.add(new BooleanItem(701, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openWidgetAd));
        arrayList.add(new BooleanItem(702, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openSelfExitCard));
        // Ids 1000 and 1001 pair enhanceReward with enhanceSaveReward, in the same pattern as 204
        // and 205.
        arrayList.add(new BooleanItem(1000, AppHelper.decodeText("", ""), RemoteConfig.getInstance().enhanceReward));
        arrayList.add(new BooleanItem(1001, AppHelper.decodeText("", ""), RemoteConfig.getInstance().enhanceSaveReward));
        arrayList.add(new BooleanItem(800, AppHelper.decodeText("", ""), RemoteConfig.getInstance().preScanSwitchEnabled));
        arrayList.add(new BooleanItem(801, AppHelper.decodeText("", ""), RemoteConfig.getInstance().realBannerPriority));
        arrayList.add(new BooleanItem(802, AppHelper.decodeText("", ""), RemoteConfig.getInstance().openAdPriority));
        arrayList.add(new BooleanItem(901, AppHelper.decodeText("", ""), RemoteConfig.getInstance().realBannerPriority));
        arrayList.add(new BooleanItem(902, AppHelper.decodeText("", ""), RemoteConfig.getInstance().smallPreviewOnlyLoad));
        // The 2000 range holds the enhance error flags and the debug billing and splash flags;
        // 2004 to 2007 are added out of numeric order.
        arrayList.add(new BooleanItem(2000, AppHelper.decodeText("", ""), RemoteConfig.getInstance().enhanceUploadError));
        arrayList.add(new BooleanItem(2001, AppHelper.decodeText("", ""), RemoteConfig.getInstance().enhanceProcessError));
        arrayList.add(new BooleanItem(2002, AppHelper.decodeText("", ""), RemoteConfig.getInstance().enhanceFetchError));
        arrayList.add(new BooleanItem(2003, AppHelper.decodeText("", ""), RemoteConfig.getInstance().enhanceCopyError));
        arrayList.add(new BooleanItem(2005, AppHelper.decodeText("", ""), RemoteConfig.getInstance().enhanceLoopError));
        arrayList.add(new BooleanItem(2004, AppHelper.decodeText("", ""), RemoteConfig.getInstance().enhanceScreen));
        arrayList.add(new BooleanItem(2007, AppHelper.decodeText("", ""), RemoteConfig.getInstance().debugBillingSuccess));
        arrayList.add(new BooleanItem(2006, AppHelper.decodeText("", ""), RemoteConfig.getInstance().splashHError));
        // The adapter is created with argument 2, and its items field is then given a fresh list
        // filled from arrayList by addAll, so the adapter keeps its own list rather than arrayList
        // itself.
        OptionAdapter detailAdapter = new OptionAdapter(2);
        ArrayList items = new ArrayList();
        detailAdapter.items = items;
        items.addAll(arrayList);
        // The callback is assigned before the adapter is attached to the RecyclerView, so it is
        // already set when rows are first bound.
        detailAdapter.callback = new SwitchCallback(3);
        recyclerView.setAdapter(detailAdapter);
    }
}
