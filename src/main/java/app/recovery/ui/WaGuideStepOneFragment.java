/*
 * First guide page. It picks its layout by screen height, puts the same composed text in both
 * labels, and wires its button to GuideClickListener kind 0, which advances the pager.
 */
package app.recovery.ui;

import app.text.TextDecoder;
import static app.text.TextDecoder.decodeText;

import app.ui.BaseFragment;
import picker.YearSelectListener;

import android.widget.TextView;

import melbenex.photosrecovery.allrecovery.R;

public class WaGuideStepOneFragment extends BaseFragment {
    /**
     * Assigned by the owner. While it is null, the button only logs.
     */
    public YearSelectListener guideHolder;


    @Override
    public int getLayoutResId() {
        return ads2.AppHelper.isTallScreen(getContext()) ? R.layout.fragment_wa_guide_one : R.layout.fragment_wa_guide_one2;
    }

    @Override
    public void initView() {

        TextView title = getView().findViewById(R.id.tv_name);
        TextView content = getView().findViewById(R.id.tv_value);
        String text = decodeText("", "") + getString(R.string.txt_recovery_directory).toLowerCase();
        title.setText(text);
        content.setText(text);
        getView().findViewById(R.id.btn_tv_allow).setOnClickListener(new GuideClickListener(this, 0));
    }

    public void setupRecyclerView() {
    }

    @Override
    public void bindListeners() {
    }

}
