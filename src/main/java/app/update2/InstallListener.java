/*
 * Callbacks for the stages of an install: progress in bytes, download, user confirmation,
 * installing, retry, completion, cancellation, failure with a zza error, and user state.
 */
package app.update2;

import app.user.CurrentUser;

import com.google.android.play.core.install.zza;

public interface InstallListener {
    void onCanceled();

    void onCompleted();

    void onDownloaded();

    void onFailed(zza error);

    void onInstalling();

    void onProgress(long bytesDownloaded, long totalBytes);

    void onRetry();

    void onStateChanged(CurrentUser currentUser);

    void onUserConfirmation();
}
