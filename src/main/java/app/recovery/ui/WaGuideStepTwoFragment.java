/*
 * Second guide page. It picks its layout by screen height and wires its button to
 * GuideClickListener kind 1, which moves the pager to page 2 when guideHolder is set.
 */
package app.recovery.ui;

import app.ui.BaseFragment;
import app.delegate.MultiDelegate;

import melbenex.photosrecovery.allrecovery.R;

public class WaGuideStepTwoFragment extends BaseFragment {
    public MultiDelegate guideHolder;


    @Override
    public int getLayoutResId() {
        return ads2.AppHelper.isTallScreen(getContext()) ? R.layout.fragment_wa_guide_two : R.layout.fragment_wa_guide_two2;
    }

    @Override
    public void initView() {
        getView().findViewById(R.id.btn_tv_allow_two).setOnClickListener(new GuideClickListener(this, 1));
    }

    public void setupRecyclerView() {

    }

    @Override
    public void bindListeners() {

    }

}
