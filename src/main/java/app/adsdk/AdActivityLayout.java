/*
 * Frame layout for an ad activity that keeps a reference to that activity and creates four plain
 * edge views. The constructor does not attach those views to the layout.
 */
package app.adsdk;

import android.view.View;
import android.widget.FrameLayout;

import com.my.target.common.MyTargetActivity;

public final class AdActivityLayout extends FrameLayout {

    public final View topView;
    public final View bottomView;
    public final View leftView;
    public final View rightView;
    public final MyTargetActivity activity;

    /**
     * The second argument supplies the Context for the layout and its four views; the first is the
     * activity kept in the field.
     */
    public AdActivityLayout(MyTargetActivity activity, MyTargetActivity context) {
        super(context, null, 0, 0);
        topView = new View(getContext());
        bottomView = new View(getContext());
        leftView = new View(getContext());
        rightView = new View(getContext());
        this.activity = activity;
    }
}
