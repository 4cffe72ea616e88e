/*
 * Receives the URIs that a MultiFileAsyncTask prepared and opens one share chooser that sends them
 * all together.
 */
package app.callback2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import melbenex.photosrecovery.allrecovery.R;
import share.MultiFileAsyncTask;

/** Shares several files of one type (1 video, 2 photo, 3 audio, else any) in one chooser. */
public final class ShareCallback implements MultiFileAsyncTask.Callback {
    private final Activity activity;
    private final int fileType;
    private final int kind;

    public ShareCallback(Activity activity, int fileType, int kind) {
        this.activity = activity;
        this.fileType = fileType;
        this.kind = kind;
    }

    @Override
    public void onFilesReady(ArrayList<Uri> uris) {
        // A null or empty list opens no chooser.
        if (uris == null || uris.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        switch (fileType) {
            case 1:
                intent.setType("video/*");
                break;
            case 2:
                intent.setType("image/*");
                break;
            case 3:
                intent.setType("audio/*");
                break;
            default:
                intent.setType("*/*");
                break;
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // The read grant lets the chosen app open the content URIs, and the new-task flag lets the
        // chooser start as its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws when no activity can take the intent; the error is printed and the
        // share is dropped.
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
