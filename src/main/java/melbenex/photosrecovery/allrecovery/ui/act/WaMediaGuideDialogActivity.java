package melbenex.photosrecovery.allrecovery.ui.act;


import ads.model.BaseStorageActivity;

import app.ads.callbacks.SetupPageView;

public class WaMediaGuideDialogActivity extends BaseStorageActivity {
    @Override
    public final int getLayoutId() {
        return 2131558675;
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void initViews() {
        SetupPageView cmShowSystemAuthDialog = new SetupPageView(this, 3);
        cmShowSystemAuthDialog.show();
        cmShowSystemAuthDialog.setOnDismissListener(dialog -> finish());
    }
}
