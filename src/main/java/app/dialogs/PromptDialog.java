/*
 * Bottom-sheet dialog with ok and no buttons, both handled by DialogButtonListener, that sends one
 * event when shown and another when dismissed unless skipLog is set. show clears skipLog so each
 * showing again logs its dismissal, and the no button's path sets it so only that listener's own
 * event is sent.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import app.analytics.FeatureEventReporter;
import app.core.TextCodec;
import app.ui.BottomSheetDialogBase;
import melbenex.photosrecovery.allrecovery.R;

public final class PromptDialog extends BottomSheetDialogBase {

   /**
    * Read by dismiss right after the base dismiss; set by DialogButtonListener's index-1 path and
    * cleared by show.
    */
   public boolean skipLog;

   public PromptDialog(Context context) {
      super(context);
   }

   @Override
   public final int getLayoutResId() {
      return R.layout.dialog_permission;
   }

   @Override
   public final void initViews() {
   }

   @Override
   public final void setUpContent() {
      View okButton = findViewById(R.id.dialog_default_ok);
      View noButton = findViewById(R.id.dialog_default_no);
      // A layout missing either button leaves that one unbound instead of throwing.
      if (okButton != null) {
         okButton.setOnClickListener(new DialogButtonListener(this, 0));
      }
      if (noButton != null) {
         noButton.setOnClickListener(new DialogButtonListener(this, 1));
      }
   }

   @Override
   public final void show() {
      this.skipLog = false;

      // A failure in super.show or in the event report is printed and swallowed, so show never
      // throws.
      try {
         super.show();

         Context context = this.getContext();
         int state = FeatureEventReporter.state;
         FeatureEventReporter.reportEvent(context, TextCodec.decodeText("", ""));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void dismiss() {
      super.dismiss();
      if (!skipLog) {
         Context context = this.getContext();
         int state = FeatureEventReporter.state;
         FeatureEventReporter.reportEvent(context, TextCodec.decodeText("", ""));
      }
   }
}
