/*
 * Item animator that, when a kept item changes size, first scales its view back to its old size
 * around the top-left corner and queues it. It then runs a SwitchTask over the queue before the
 * default animations start. Once removals have begun, that task is posted after the remove
 * duration instead of running at once.
 */
package app.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.selmevio.SwitchTask;

import java.util.ArrayList;

public final class ScaleItemAnimator extends DefaultItemAnimator {
    public final ArrayList pending = new ArrayList();
    /**
     * Zero until a removal starts; it then holds the remove duration and decides whether pending
     * work is deferred.
     */
    public long delay;

    public ScaleItemAnimator() {
        delay = 0;
    }

    @Override
    public final boolean animatePersistence(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo itemHolderInfo,
            RecyclerView.ItemAnimator.ItemHolderInfo itemHolderInfo2) {
        int oldLeft = itemHolderInfo.left;
        int oldTop = itemHolderInfo.top;
        int oldRight = itemHolderInfo.right;
        int oldBottom = itemHolderInfo.bottom;

        int newLeft = itemHolderInfo2.left;
        int newTop = itemHolderInfo2.top;
        int newRight = itemHolderInfo2.right;
        int newBottom = itemHolderInfo2.bottom;

        int oldWidth = oldRight - oldLeft;
        int oldHeight = oldBottom - oldTop;
        int newWidth = newRight - newLeft;
        int newHeight = newBottom - newTop;

        // A zero new width or height is skipped, since dividing by it would give an infinite or
        // NaN scale. For example, old 200x100 to new 400x100 gives sx 0.5 and sy 1.0.
        if (newWidth != 0 && newHeight != 0 && (oldWidth != newWidth || oldHeight != newHeight)) {
            // Start the item at its previous size relative to the new bounds.
            float sx = (float) oldWidth / newWidth;
            float sy = (float) oldHeight / newHeight;

            // A top-left pivot keeps the view anchored at its new position while scaled.
            holder.itemView.setPivotX(0f);
            holder.itemView.setPivotY(0f);
            holder.itemView.setScaleX(sx);
            holder.itemView.setScaleY(sy);

            HolderRef anim = new HolderRef();
            anim.holder = holder;
            pending.add(anim);
        }

        return super.animatePersistence(holder, itemHolderInfo, itemHolderInfo2);
    }

    @Override
    public final void runPendingAnimations() {
        if (!pending.isEmpty()) {
            SwitchTask r = new SwitchTask(this, 24);
            if (delay == 0) {
                r.run();
            } else {
                View view = ((HolderRef) pending.get(0)).holder.itemView;
                view.postOnAnimationDelayed(r, getRemoveDuration());
            }
        }
        super.runPendingAnimations();
    }

    @Override
    public final void onRemoveStarting(RecyclerView.ViewHolder item) {
        delay = getRemoveDuration();
        super.onRemoveStarting(item);
    }
}
