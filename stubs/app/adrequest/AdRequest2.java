// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.adrequest;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class AdRequest2 extends FrameLayout {
    private final ImageView imageView;
    private final View playButtonView;
    private final ProgressBar progressBarView;

    public AdRequest2(Context context) {
        super(context);
        imageView = new app.tasks.ImageAdView(context);
        playButtonView = new View(context);
        progressBarView = new ProgressBar(context);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public View getPlayButtonView() {
        return playButtonView;
    }

    public ProgressBar getProgressBarView() {
        return progressBarView;
    }

    public void setPlaceholderSize(int width, int height) {
    }
}
