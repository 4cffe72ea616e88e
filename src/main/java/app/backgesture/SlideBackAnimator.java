/*
 * Scales a view from one horizontal edge as a back gesture progresses. The view narrows or widens
 * by up to back_slide_max_offset_start or back_slide_max_offset_end pixels and loses up to
 * back_slide_max_offset_y pixels of height, while direct children are re-pivoted and
 * counter-scaled. Progress 0 puts every scale back to 1.
 */
package app.backgesture;

import melbenex.photosrecovery.allrecovery.R;
import app.view.anim.ViewCompat2;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.math.MathUtils;

import java.util.WeakHashMap;

public final class SlideBackAnimator extends BaseBackAnimator {

  public final float maxOffsetStart;
  public final float maxOffsetEnd;
  public final float maxOffsetY;

  public SlideBackAnimator(View view) {
    super(view);
    Resources resources = view.getResources();
    this.maxOffsetStart = resources.getDimension(R.dimen.back_slide_max_offset_start);
    this.maxOffsetEnd = resources.getDimension(R.dimen.back_slide_max_offset_end);
    this.maxOffsetY = resources.getDimension(R.dimen.back_slide_max_offset_y);
  }

  public final void updateEdgeProgress(int gravity, float progress, boolean adjustScaleY) {
    float progressWithInterpolation = this.interpolator.getInterpolation(progress);
    WeakHashMap viewMap = ViewCompat2.viewMap;
    // Compares the horizontal bits of the resolved gravity with 3, the value of Gravity.LEFT,
    // after start and end are mapped through the view's layout direction.
    boolean isLeftEdge = (Gravity.getAbsoluteGravity(gravity, this.view.getLayoutDirection()) & 3)
        == 3;
    int direction = 0;
    // direction is 1 (widen by maxOffsetEnd) when adjustScaleY matches the edge test, and 0
    // (narrow by maxOffsetStart) otherwise. For example, a left edge with adjustScaleY false
    // narrows the view.
    if (adjustScaleY == isLeftEdge) {
      direction = 1;
    }

    // Retrieve view dimensions.
    int width = this.view.getWidth();
    int height = this.view.getHeight();
    if (((float) width) <= 0.0F || ((float) height) <= 0.0F) {
      return;
    }

    // Pixel maxima become scale fractions: width 1000 and maxOffsetStart 30 give 0.03, so at
    // progress 1 scaleX is 0.97.
    float scaledMaxOffsetStart = this.maxOffsetStart / ((float) width);
    float scaledMaxOffsetEnd = this.maxOffsetEnd / ((float) width);
    float scaledMaxOffsetY = this.maxOffsetY / ((float) height);

    // Set pivot X based on gravity (left = 0, right = width)
    this.view.setPivotX(isLeftEdge ? 0.0F : (float) width);

    // Calculate offsets for scaling effect.
    float startOffset = MathUtils.lerp(0.0F, direction == 0 ? -scaledMaxOffsetStart : scaledMaxOffsetEnd, progressWithInterpolation);
    this.view.setScaleX(startOffset + 1.0F);

    float endOffset = 1.0F - MathUtils.lerp(0.0F, scaledMaxOffsetY, progressWithInterpolation);
    this.view.setScaleY(endOffset);

    // If the view is a ViewGroup, apply scaling to child views as well.
    if (this.view instanceof ViewGroup) {

      for (int i = 0; i < ((ViewGroup) this.view).getChildCount(); ++i) {
        View child = ((ViewGroup) this.view).getChildAt(i);
        float newPivotX;

        // Adjust child scaling based on gravity.
        if (isLeftEdge) {
          // The child pivot is the parent's opposite edge in child coordinates: width - right +
          // childWidth equals width - left.
          int availableSpace = width - child.getRight();
          newPivotX = child.getWidth() + availableSpace;
        } else {
          newPivotX = -child.getLeft();
        }

        child.setPivotX(newPivotX);
        child.setPivotY(-child.getTop());

        float childScaleXOffset;
        // When the view widens, the child scaleX is 1 - startOffset. With startOffset 0.02, the
        // product 1.02 × 0.98 ≈ 0.9996 nearly undoes the parent's stretch.
        if (direction != 0) {
          // Complement of the start offset
          childScaleXOffset = 1.0F - startOffset;
        } else {
          childScaleXOffset = 1.0F;
        }

        float childScaleYOffset;
        // endOffset is 0 only when maxOffsetY equals the height at full progress, and 1 then
        // avoids dividing by zero.
        if (endOffset == 0.0F) {
          childScaleYOffset = 1.0F;
        } else {
          // Compensate for the parent's scale
          childScaleYOffset = (startOffset + 1.0F) / endOffset * childScaleXOffset;
        }

        child.setScaleX(childScaleXOffset);
        child.setScaleY(childScaleYOffset);
      }
    }
  }
}
