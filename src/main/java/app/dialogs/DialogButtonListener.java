/*
 * Handles PromptDialog's two buttons: index 0 only dismisses, while any other index sets skipLog,
 * dismisses, and then sends its own FeatureEventReporter event.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import app.analytics.FeatureEventReporter;
import app.core.TextCodec;

public final class DialogButtonListener implements View.OnClickListener {
  public final int index;
  public final PromptDialog owner;

  public DialogButtonListener(PromptDialog owner, int index) {
      this.index = index;
      this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
     PromptDialog dialog = owner;
     switch (index) {
         case 0:{
             dialog.dismiss();
             break;
         }
         default:{
             // This must come before dismiss, because PromptDialog.dismiss reads skipLog right
             // after closing and would otherwise send its dismiss event as well.
             dialog.skipLog = true;
             dialog.dismiss();
             Context context = dialog.getContext();
             int state = FeatureEventReporter.state;
             FeatureEventReporter.reportEvent(context, TextCodec.decodeText("", ""));
             break;
         }
     }

  }
}
