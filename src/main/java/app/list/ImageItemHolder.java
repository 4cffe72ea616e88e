package app.list;

import android.view.View;
import android.widget.ImageView;

import app.ui.DualTextViewHolder;

public final class ImageItemHolder extends DualTextViewHolder {
    public final ImageView thumbnail;
    public final ImageView overlay;
    public final View clickTarget2;

    public ImageItemHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(2131362947);
        this.overlay = (ImageView) view.findViewById(2131362964);
        this.clickTarget2 = view.findViewById(2131362515);
    }

    @Override
    public final int getSecondTextId() {
        return 2131362950;
    }

    @Override
    public final View findClickTarget(View p1) {
        ImageView v0 = (ImageView) p1.findViewById(2131362948);
        return v0;
    }

    @Override
    public final int getFirstTextId() {
        return 2131362949;
    }
}
