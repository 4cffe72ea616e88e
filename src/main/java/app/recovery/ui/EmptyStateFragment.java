/*
 * Shows a placeholder screen whose icon, title and description depend on a mode integer passed in
 * the fragment arguments. newInstance stores the mode under a key. initView reads it back under
 * the same key, picks the texts and icon, and attaches a touch listener to the action view.
 * getLayoutResId picks a taller layout variant on tall screens.
 */
package app.recovery.ui;

import melbenex.photosrecovery.allrecovery.R;
import app.tasks.ActionTouchListener;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.BaseFragment;
import ads2.AppHelper;

public class EmptyStateFragment extends BaseFragment {
   public int mode;

   public static EmptyStateFragment newInstance(int mode) {
      EmptyStateFragment fragment = new EmptyStateFragment();
      Bundle args = new Bundle();
      // The key must match the one read in initView. If it doesn't, Bundle.getInt returns 0 and
      // the screen shows mode 0.
      args.putInt(AppHelper.decodeText("", ""), mode);
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public final int getLayoutResId() {
      Context p = this.getContext();
      boolean tall = AppHelper.isTallScreen(p);
      int layout;
      if (tall) {
         layout = R.layout.fragment_empty_state_tall;
      } else {
         layout = R.layout.fragment_empty_state;
      }
      return layout;
   }

   @Override
   public final void initView() {
      Bundle args = this.getArguments();
      // Without arguments the field keeps its current value, which is 0 for a new instance.
      if (args != null) {
         this.mode = args.getInt(AppHelper.decodeText("", ""));
      }

      ImageView iconView = (ImageView)this.getView().findViewById(R.id.empty_state_icon);
      TextView titleView = (TextView)this.getView().findViewById(R.id.empty_state_title);
      TextView descriptionView = (TextView)this.getView().findViewById(R.id.empty_state_description);
      this.getView().findViewById(R.id.empty_state_action)
         .setOnTouchListener(new ActionTouchListener(this, 3));
      int currentMode = this.mode;
      String description;
      String title;
      int iconRes;
      // Mode 0 gives the video texts, 1 the photo texts and 2 the audio texts. Any other value
      // takes the fallback branch, which reuses the icon of mode 0.
      if (currentMode != 0) {
         if (currentMode != 1) {
            if (currentMode != 2) {
               title = "";
               description = "";
               iconRes = R.drawable.ic_empty_state_a;
            } else {
               title = this.getString(R.string.empty_audio_title);
               description = this.getString(R.string.empty_audio_desc);
               iconRes = R.drawable.ic_empty_state_c;
            }
         } else {
            title = this.getString(R.string.empty_photo_title);
            description = this.getString(R.string.empty_photo_desc);
            iconRes = R.drawable.ic_empty_state_b;
         }
      } else {
         title = this.getString(R.string.empty_video_title);
         description = this.getString(R.string.empty_video_desc);
         iconRes = R.drawable.ic_empty_state_a;
      }

      iconView.setImageResource(iconRes);
      titleView.setText(title);
      descriptionView.setText(description);
   }

   /**
    * Nothing to bind here: the only listener is attached in initView.
    */
   @Override
   public final void bindListeners() {
   }
}
