package app.recovery.ui;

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
         layout = 2131558598;
      } else {
         layout = 2131558597;
      }
      return layout;
   }

   @Override
   public final void initView() {
      Bundle args = this.getArguments();
      if (args != null) {
         this.mode = args.getInt(AppHelper.decodeText("", ""));
      }

      ImageView iconView = (ImageView)this.getView().findViewById(2131362637);
      TextView titleView = (TextView)this.getView().findViewById(2131363502);
      TextView descriptionView = (TextView)this.getView().findViewById(2131363559);
      this.getView().findViewById(2131363054)
         .setOnTouchListener(new ActionTouchListener(this, 3));
      int currentMode = this.mode;
      String description;
      String title;
      int iconRes;
      if (currentMode != 0) {
         if (currentMode != 1) {
            if (currentMode != 2) {
               title = "";
               description = "";
               iconRes = 2131231587;
            } else {
               title = this.getString(2131952216);
               description = this.getString(2131952215);
               iconRes = 2131231589;
            }
         } else {
            title = this.getString(2131952256);
            description = this.getString(2131952309);
            iconRes = 2131231588;
         }
      } else {
         title = this.getString(2131952104);
         description = this.getString(2131952103);
         iconRes = 2131231587;
      }

      iconView.setImageResource(iconRes);
      titleView.setText(title);
      descriptionView.setText(description);
   }

   @Override
   public final void bindListeners() {
   }
}
