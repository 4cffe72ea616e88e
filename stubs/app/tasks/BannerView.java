// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context, BannerViewConfig config, BannerViewOptions options) {
        super(context);
    }

    public void setBanner(Object banner) {
    }

    public void setListener(Object listener) {
    }
}
