package ui.scroll;

import app.scrolltarget.ScrollTargetPrimary;
import ui.base.BaseViewHelper;

import android.view.View;

public final class ScrollHelperPrimary extends BaseViewHelper implements ScrollTargetPrimary {

    public ScrollHelperPrimary(View view) {
        super(view);
    }
}
