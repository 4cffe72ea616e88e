/*
 * Snaps a list run by a LinearLayoutManager to one of five gravities held in gravity. findSnapView
 * chooses the child to settle on through findSnapViewForGravity and findCenterView, and
 * calculateDistanceToFinalSnap turns that child into a scroll offset; CENTER defers to
 * LinearSnapHelper for the distance. Orientation helpers are cached in horizontalHelper and
 * verticalHelper and rebuilt whenever the layout manager changes. attachToRecyclerView must run
 * first, because setGravity and createScroller only act once recyclerView is set, and setGravity
 * scrolls to the new alignment at once.
 */
package app.tasks;

import androidx.recyclerview.widget.OrientationHelper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public final class GravitySnapHelper extends LinearSnapHelper {
   
   // An android.view.Gravity value: CENTER (17), TOP (48), BOTTOM (80), START (0x800003) or END (0x800005).
   public int gravity = 17;
   /**
    * Set by attachToRecyclerView; while it is null, createScroller returns null and setGravity
    * only stores the new value.
    */
   public SnapRecyclerView recyclerView;
   public OrientationHelper horizontalHelper;
   /**
    * A decelerate factor of 1.7 eases out more steeply than the default factor of 1.
    */
   public final DecelerateInterpolator interpolator = new DecelerateInterpolator(1.7f);
   public OrientationHelper verticalHelper;
   
   @Override
   public void attachToRecyclerView(RecyclerView recyclerView) {
      // SnapHelper refuses to attach while a fling listener is already set, so the listener is
      // cleared first. Any exception from the parent attach is swallowed.
      if(recyclerView != null) {
         recyclerView.setOnFlingListener(null);
      }
      this.recyclerView = (SnapRecyclerView)recyclerView;
      try {
         super.attachToRecyclerView(recyclerView);
      }
      catch(Throwable unused) {
      }
   }
   
   @Override
   public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
      // START and END fill the first (horizontal) component; TOP and BOTTOM fill the second
      // (vertical) one.
      if(this.gravity != 17) {
         // Stays {0, 0} for layout managers other than LinearLayoutManager, so no snap scroll
         // happens for them.
         int[] distance = new int[2];
         if(layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
            boolean vertical = this.gravity == 48 || this.gravity == 80;
            int axis = vertical ? 1 : 0;
            // Only START and TOP take this branch; BOTTOM, END and any other non-CENTER value fall
            // through to the end branch below.
            if(this.gravity == 0x800003 || this.gravity == 48) {
               OrientationHelper startHelper = vertical ? OrientationHelper.createVerticalHelper(linearLayoutManager) : this.getOrientationHelper(linearLayoutManager);
               int start = startHelper.getDecoratedStart(targetView);
               RecyclerView.LayoutManager startManager = startHelper.getLayoutManager();
               int padding = vertical ? startManager.getPaddingTop() : startManager.getPaddingLeft();
               // START (TOP): once the start reaches half the left (top) padding, the padding is
               // subtracted so the item settles inside it. Padding 40: start 100 scrolls 60; start
               // 10 (below 20) scrolls 10.
               if(start >= padding / 2) {
                  start = start - padding;
               }
               distance[axis] = start;
               return distance;
            }
            OrientationHelper endHelper = vertical ? OrientationHelper.createVerticalHelper(linearLayoutManager) : this.getOrientationHelper(linearLayoutManager);
            int end = endHelper.getDecoratedEnd(targetView);
            RecyclerView.LayoutManager endManager = endHelper.getLayoutManager();
            int size = vertical ? endManager.getHeight() : endManager.getWidth();
            // END (BOTTOM): the threshold is halfway between getEndAfterPadding() and the width
            // (height). Width 1000, getEndAfterPadding() 960 gives 980: end 990 scrolls -10
            // (990-1000), end 900 scrolls -60 (900-960).
            if(end >= size - (size - endHelper.getEndAfterPadding()) / 2) {
               end = endHelper.getDecoratedEnd(targetView) - size;
            }
            else {
               end = end - endHelper.getEndAfterPadding();
            }
            distance[axis] = end;
            return distance;
         }
         return distance;
      }
      // CENTER uses LinearSnapHelper's own centering distance.
      return super.calculateDistanceToFinalSnap(layoutManager, targetView);
   }
   
   @Override
   public RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
      // Null means no smooth snap scroll, either because the layout manager can't provide scroll
      // vectors or because nothing is attached.
      return !(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) || this.recyclerView == null ? null : new GravitySmoothScroller(0, this.recyclerView.getContext(), this);
   }
   
   public View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int targetGravity, boolean checkEdges) {
      View closestChild = null;
      // The strict comparison below keeps the earliest child when several are at equal distance.
      int closestDistance = Integer.MAX_VALUE;
      if(layoutManager.getChildCount() != 0) {
         if(layoutManager instanceof LinearLayoutManager) {
            // The edge check depends on gravity and layout direction. START or TOP in a normal
            // layout, and END or BOTTOM in a reversed one, give no target once the last item is
            // fully visible. CENTER gives none when the first or the last item is fully visible,
            // and the remaining cases give none when the first item is. Layout managers that
            // aren't linear never get a target.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
            // No snap target while the list already rests at the edge it snaps towards.
            if(checkEdges && (!linearLayoutManager.getReverseLayout() && this.gravity == 0x800003 || linearLayoutManager.getReverseLayout() && this.gravity == 0x800005 || !linearLayoutManager.getReverseLayout() && this.gravity == 48 || linearLayoutManager.getReverseLayout() && this.gravity == 80 ? linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1 : (this.gravity == 17 ? linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 || linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1 : linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0))) {
               return null;
            }
            // With clipToPadding, the center is the middle of the padded area; otherwise it is
            // half of getEnd(). A start padding of 20 and a total space of 960 give 500, so a
            // child starting at 400 and measuring 200 has its midpoint at 500 and distance 0.
            int center = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() + helper.getTotalSpace() / 2 : helper.getEnd() / 2;
            // Only START passes true here, and findSnapViewForGravity sends START for TOP as well.
            boolean snapToStart = (targetGravity == 0x800003 ? true : false);
            int index = 0;
            while(index < linearLayoutManager.getChildCount()) {
               View child = linearLayoutManager.getChildAt(index);
               // Only START ranks children by getDecoratedStart(child) alone. Every other target ranks by the
               // child midpoint's distance from center.
               int childDistance = snapToStart ? Math.abs(helper.getDecoratedStart(child)) : Math.abs(helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2 - center);
               if(childDistance < closestDistance) {
                  closestChild = child;
                  closestDistance = childDistance;
               }
               ++index;
            }
         }
      }
      return closestChild;
   }
   
   public View findSnapViewForGravity(RecyclerView.LayoutManager layoutManager, boolean checkEdges) {
      // TOP passes START as the target gravity, so it ranks children by their start. BOTTOM passes
      // END, which ranks by midpoint just as CENTER does. Unknown gravities return null, so
      // nothing snaps.
      switch(this.gravity) {
         case 48: {
            OrientationHelper topHelper = this.verticalHelper;
            // The vertical helper is cached and rebuilt when the layout manager changes, in the
            // same way getOrientationHelper handles the horizontal one.
            if(topHelper == null || topHelper.getLayoutManager() != layoutManager) {
               this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            return this.findCenterView(layoutManager, this.verticalHelper, 0x800003, checkEdges);
         }
         case 17: {
            return this.findCenterView(layoutManager, this.getOrientationHelper(layoutManager), 17, checkEdges);
         }
         case 80: {
            OrientationHelper bottomHelper = this.verticalHelper;
            if(bottomHelper == null || bottomHelper.getLayoutManager() != layoutManager) {
               this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            return this.findCenterView(layoutManager, this.verticalHelper, 0x800005, checkEdges);
         }
         case 0x800003: {
            return this.findCenterView(layoutManager, this.getOrientationHelper(layoutManager), 0x800003, checkEdges);
         }
         case 0x800005: {
            return this.findCenterView(layoutManager, this.getOrientationHelper(layoutManager), 0x800005, checkEdges);
         }
         default: {
            return null;
         }
      }
   }
   
   @Override
   public View findSnapView(RecyclerView.LayoutManager layoutManager) {
      // SnapHelper's own calls always apply the edge check, so a list resting at its snap edge
      // gets no target and is left in place.
      return this.findSnapViewForGravity(layoutManager, true);
   }
   
   public void setGravity(int newGravity) {
      // Setting the same gravity does nothing. A new gravity is applied right away with the edge
      // check off, so even a list at its edge realigns. distance[0] is the horizontal scroll and
      // distance[1] the vertical one.
      if(this.gravity != newGravity) {
         this.gravity = newGravity;
         RecyclerView attachedView = this.recyclerView;
         if(attachedView != null && attachedView.getLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            View snapView = this.findSnapViewForGravity(layoutManager, false);
            if(snapView != null) {
               int[] distance = this.calculateDistanceToFinalSnap(layoutManager, snapView);
               this.recyclerView.smoothScrollBy(distance[0], distance[1]);
            }
         }
      }
   }
   
   public OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
      // The helper is recreated unless its layout manager is this one, so a swapped layout manager
      // gets a fresh helper.
      if(this.horizontalHelper == null || this.horizontalHelper.getLayoutManager() != layoutManager) {
         this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
      }
      return this.horizontalHelper;
   }
}
