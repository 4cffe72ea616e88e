package app.list;

import android.view.View;
import android.widget.ImageView;

import app.ui.DualTextViewHolder;

public final class VideoItemHolder extends DualTextViewHolder {
    public final ImageView thumbnail;
    public final ImageView overlay;
    public final View clickTarget3;

    public VideoItemHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(2131362960);
        this.overlay = (ImageView) view.findViewById(2131362946);
        this.clickTarget3 = view.findViewById(2131362515);
    }

    @Override
    public final int getFirstTextId() {
        return 2131362962;
    }

    @Override
    public final int getSecondTextId() {
        return 2131362963;
    }

    @Override
    public final View findClickTarget(View p1) {
        ImageView v0 = (ImageView) p1.findViewById(2131362961);
        return v0;
    }
}
