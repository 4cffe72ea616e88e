/*
 * Placeholder row holder whose findClickTarget returns null, so the row offers no click target
 * view.
 */
package app.media.adapter;

import android.view.View;

import app.ui.ItemViewHolder;

public final class EmptyHolder extends ItemViewHolder {

    @Override
    public final View findClickTarget(View view) {
        return null;
    }

    public EmptyHolder(View view) {
        super(view);
    }
}
