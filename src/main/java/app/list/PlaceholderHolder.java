package app.list;

import android.view.View;
import android.widget.ImageView;

import app.ui.DualTextViewHolder;

public final class PlaceholderHolder extends DualTextViewHolder {
    public final View contentView;

    public PlaceholderHolder(View itemView) {
        super(itemView);
        this.contentView = itemView.findViewById(2131362515);
    }

    @Override
    public final View findClickTarget(View view) {
        return (ImageView) view.findViewById(2131362945);
    }

    @Override
    public final int getFirstTextId() {
        return 2131363515;
    }

    @Override
    public final int getSecondTextId() {
        return 2131363564;
    }
}
