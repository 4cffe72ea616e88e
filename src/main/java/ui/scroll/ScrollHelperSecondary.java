package ui.scroll;

import app.scrolltarget.ScrollTargetSecondary;
import ui.base.BaseViewHelper;

import android.view.View;

public final class ScrollHelperSecondary extends BaseViewHelper implements ScrollTargetSecondary {

    public ScrollHelperSecondary(View view) {
        super(view);
    }
}
