/*
 * Routes an uncaught coroutine failure to one of four UI targets, chosen by which constructor
 * built the handler. Each constructor stores a kind code from 0 to 3 next to an untyped target,
 * and handleException casts the target back according to that code. Every instance is registered
 * under CoroutineExceptionHandler.Key, so it can be added to a coroutine context as its exception
 * handler.
 */
package app.dialog;

import melbenex.photosrecovery.allrecovery.R;
import androidx.datastore.preferences.protobuf.g0_2;

import ads2.AppHelper;
import ads2.Logger2;
import app.analytics.FailureReporter;
import androidx.appcompat.app.AppCompatActivity;
import app.filelist2.VaultFileFragment;
import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity;
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ErrorCallback extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   /**
    * Set only by the matching constructor: 0 progress dialog, 1 vault file fragment, 2 enhance
    * save activity, 3 vault select activity, so each cast in handleException matches the stored
    * target.
    */
   public final int kind;
   public final Object target;

   @Override
   public final void handleException(CoroutineContext context, Throwable error) {
      switch (this.kind) {
         case 0:
            RecoveryProgressDialog dialog = (RecoveryProgressDialog) this.target;
            // Flags the failure and drops the dialog's pending task before the error is reported
            // and dismissal is scheduled.
            dialog.failed = true;
            dialog.pendingTask = null;
            Logger2.d(ads2.AppHelper.decode("", ""), " enhance error -> " + error);
            AppCompatActivity activity = dialog.activity;
            // An EnhanceError reports its own errorType code. Any other throwable, or a failing
            // g0_2.m check on the activity, is reported as the fixed code -100.
            if (g0_2.m(activity) && error instanceof EnhanceError) {
               FailureReporter reporter = FailureReporter.INSTANCE;
               int errorType = ((EnhanceError) error).errorType;
               reporter.getClass();
               FailureReporter.reportErrorCode(errorType, activity);
            } else {
               FailureReporter.INSTANCE.getClass();
               FailureReporter.reportErrorCode(-100, activity);
            }
            dialog.scheduleDismiss();
            break;
         case 1:
            ((VaultFileFragment) this.target).updateEmptyState();
            break;
         case 2:
            EnhanceSaveActivity context2 = (EnhanceSaveActivity) this.target;
            AppHelper.showInfoIconToast(context2, context2.getString(R.string.enhance_save_failed));
            break;
         default:
            ((VaultSelectActivity) this.target).onTaskFailed();
      }
   }

   public ErrorCallback(RecoveryProgressDialog target) {
      super(CoroutineExceptionHandler.Key);
      this.kind = 0;
      this.target = target;
   }

   public ErrorCallback(VaultFileFragment target) {
      super(CoroutineExceptionHandler.Key);
      this.kind = 1;
      this.target = target;
   }

   public ErrorCallback(EnhanceSaveActivity target) {
      super(CoroutineExceptionHandler.Key);
      this.kind = 2;
      this.target = target;
   }

   public ErrorCallback(VaultSelectActivity target) {
      super(CoroutineExceptionHandler.Key);
      this.kind = 3;
      this.target = target;
   }
}
