/*
 * Hosts only a guide dialog: initViews shows a SetupPageView in mode 3, and dismissing the dialog
 * finishes the activity, so the page closes with it. loadData has nothing to load.
 */
package melbenex.photosrecovery.allrecovery.ui.act;


import melbenex.photosrecovery.allrecovery.R;
import ads.model.BaseStorageActivity;

import app.ads.callbacks.SetupPageView;

public class WaMediaGuideDialogActivity extends BaseStorageActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.activity_wa_media_guide_dialog;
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
