package progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.ui.dialog.BaseJunkCleanProgressDialog;

/**
 * Main-thread handler of a clean progress dialog (kind 18): 111 adds the size just cleaned to the
 * shown total, 112 shows the size given.
 */
public final class ProgressTask extends Handler {
    public final BaseJunkCleanProgressDialog dialog;
    public final int kind;

    public ProgressTask(BaseJunkCleanProgressDialog dialog, int kind) {
        super(Looper.getMainLooper());
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        BaseJunkCleanProgressDialog d = this.dialog;
        if (msg.what == 111) {
            d.cleanedSize += (Long) msg.obj;
            d.sizeText.setText(AppHelper.formatFileSize(d.cleanedSize));
        } else if (msg.what == 112) {
            d.sizeText.setText(AppHelper.formatFileSize((Long) msg.obj));
        }
    }
}
