/*
 * Player variant with its own layout and an extra small start button, whose selected flag is kept
 * in step with the play state by the overridden click, state and completion handlers.
 */
package melbenex.photosrecovery.allrecovery.display.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;


import melbenex.photosrecovery.allrecovery.R;

public class WaDisplayPlayer extends MyDisplayPlayer {
   /**
    * Set selected in clickStartIcon for states 5 and 6 and in setStateAndUi for states 2 and 3;
    * cleared in other states and on auto-completion.
    */
   public ImageView smallStartIcon;

   public WaDisplayPlayer(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   // Exposes the protected seek-touch flag to the small start button's listener.
   public static boolean hadSeekTouch(WaDisplayPlayer player) {
      return player.mHadSeekTouch;
   }

   @Override
   public int getLayoutId() {
      return R.layout.wa_video_player;
   }

   @Override
   public final void init(Context context) {
      super.init(context);
      this.smallStartIcon = (ImageView)this.findViewById(R.id.iv_small_start);
      // A tap goes through the overridden clickStartIcon, so both start icons update before the
      // base class toggles playback.
      this.smallStartIcon.setOnClickListener(v -> clickStartIcon());
   }

   @Override
   public final void clickStartIcon() {
      if (this.mCurrentState == 5) {
         this.smallStartIcon.setSelected(true);
      } else if (this.mCurrentState == 6) {
         this.smallStartIcon.setSelected(true);
      } else {
         this.smallStartIcon.setSelected(false);
      }

      super.clickStartIcon();
   }

   @Override
   public void setStateAndUi(int state) {
      super.setStateAndUi(state);
      if (state != 1 && !this.mHadSeekTouch) {
         if (state != 2 && state != 3) {
            this.smallStartIcon.setSelected(false);
         } else {
            this.smallStartIcon.setSelected(true);
         }
      }

   }

   @Override
   public final void onAutoCompletion() {
      super.onAutoCompletion();
      this.smallStartIcon.setSelected(false);
   }
}
