/*
 * FragmentClickHandler passes this callback to ExportDialog. On success it marks every result row
 * selected and logs a view event.
 */
package app.recovery.ui;

import app.text.TextDecoder;
import static app.text.TextDecoder.decodeText;

import app.analytics.AppConfig;
import app.analytics.EventLogger;
import app.dialog.SuccessCallback;

import android.content.Context;

public final class FragmentSuccessCallback implements SuccessCallback {
    public final RecoveryResultFragment fragment;

    public FragmentSuccessCallback(RecoveryResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        RecoveryResultFragment fragment = this.fragment;
        // selectAll(true) acts on the whole adapter, not only on the snapshot the dialog was
        // given.
        fragment.resultsAdapter.selectAll(true);
        Context context = fragment.getContext();
        int sourceId = AppConfig.sourceId;
        String eventName = decodeText("", "");
        EventLogger.logViewEvent(context, eventName, eventName);
    }
}
