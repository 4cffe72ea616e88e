/*
 * Mutable box around one ViewHolder, queued by ScaleItemAnimator for pending work.
 */
package app.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class HolderRef {
    public RecyclerView.ViewHolder holder;

    public HolderRef() {
    }
}
