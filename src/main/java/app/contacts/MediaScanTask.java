/*
 * Runs one of four background jobs on an AsyncTask, chosen by taskType, with payload holding that
 * job's input, callback or owner object. Type 0 writes the ArrayList payload to a new file under
 * the app's external files directory and, on success, notifies every registered ResultListener
 * from the main thread. Types 1 and 2 query MediaStore for videos or images, sum their sizes, and
 * report each row and the final totals to the payload callback. Any other type, set up by the zzu
 * constructor as 3, builds a query URI off the main thread and loads the resulting String into
 * owner.f in onPostExecute. release cancels the task and drops the payload reference.
 */
package app.contacts;

import melbenex.photosrecovery.allrecovery.R;
import app.color.ScanState;

import app.tasks.AdManager;

import app.storage.ScanResultItem;

import app.cleanup.SummaryHolder;
import app.cleanup.ResultListener;

import app.ui.AppContextHolder;
import ads2.AppHelper;
import app.analytics4.StringFormatter;
import app.util.CodecStringBuilder;
import app.work.AudioSinkState;
import app.storage.SwitchingDelegate;
import app.model.ScanResultCallback;
import app.platform2.MediaFileUtils;
import app.scan2.ResultNavigator;
import app.analytics.AnalyticsConstants;
import app.task.BackgroundTask;
import app.recovery.ui.ContactRecoveryFragment;
import app.video.VideoScanHandler;
import app.notice.NoticeUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.applovin.impl.N_2;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzu;
import com.google.android.gms.internal.ads.zzavu;
import com.google.android.gms.internal.ads.zzavv;
import com.google.android.gms.internal.ads.zzbeq;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The result type depends on taskType: Boolean for 0, Long for 1 and 2, and String otherwise, and
 * onPostExecute casts the result to match.
 */
public final class MediaScanTask extends AsyncTask {
    /**
     * Selects the branch taken in release, doInBackground and onPostExecute, and is fixed at
     * construction.
     */
    public final int taskType;
    /**
     * The expected type per taskType is ArrayList for 0, VideoScanHandler for 1,
     * ScanResultCallback for 2 and zzu otherwise; a mismatch fails with ClassCastException where
     * the branch casts it. release sets it back to null.
     */
    public Object payload;

    /**
     * Creates a type 0 task whose payload stays null until it is assigned directly.
     */
    public MediaScanTask() {
        super();
        this.taskType = 0;
    }

    /**
     * The caller must pass an owner whose type matches taskType, as listed on payload.
     */
    public MediaScanTask(Object owner, int taskType) {
        super();
        this.taskType = taskType;
        this.payload = owner;
    }

    public MediaScanTask(zzu builder) {
        super();
        this.taskType = 3;
        // getClass() throws NullPointerException on a null builder, so a type 3 task never starts
        // with a null payload.
        builder.getClass();
        this.payload = builder;
    }

    /**
     * Every task type ends the same way: cancel(true) unless already cancelled, then payload
     * cleared. Exceptions from cancel are printed and swallowed, so calling release twice or after
     * completion is harmless; the second call skips cancel because isCancelled is already true.
     */
    public void release() {
        switch (this.taskType) {
            case 0:
                break;
            case 1:
                if (!isCancelled()) {
                    try {
                        cancel(true);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                this.payload = null;
                return;
            default:
                break;
        }
        // Reached by type 0 and by any type other than 1 once the switch breaks.
        if (!isCancelled()) {
            try {
                cancel(true);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        this.payload = null;
    }

    /**
     * Runs off the main thread. The argument array's element type depends on taskType: String[]
     * for 0, Boolean[] for 1 and 2, and Void[] otherwise. The cast throws if the caller passed
     * something else.
     */
    @Override
    public final Object doInBackground(Object[] objects) {
        switch (this.taskType) {
            // Branch for taskType 3 and for any type other than 0, 1 or 2.
            default: {
                Void[] voids = (Void[])objects;
                zzu owner = (zzu)this.payload;
                try {
                    // Waits at most 1000 ms on owner.c. On interruption, failure or timeout,
                    // owner.h keeps its previous value and the URI is still built.
                    owner.h = (zzavu)owner.c.get(1000L, TimeUnit.MILLISECONDS);
                }
                catch (InterruptedException | ExecutionException exception) {
                    int n = zze.b;
                    zzo.h(5);
                }
                catch (TimeoutException timeoutException) {
                    int n = zze.b;
                    zzo.h(5);
                }
                // The query string is built piece by piece. Because extraParams is a TreeMap, its
                // keys are appended in sorted order; for example, keys inserted as b then a come
                // out as a then b.
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String)zzbeq.zzd.zze());
                ScanState scanState = (ScanState) owner.e;
                builder.appendQueryParameter("query", (String)((Object)scanState.query));
                builder.appendQueryParameter("", (String)scanState.paramValue);
                builder.appendQueryParameter("mappver", (String)scanState.appVersion);
                TreeMap treeMap = (TreeMap)scanState.extraParams;
                for (String key : (Set<String>)treeMap.keySet()) {
                    builder.appendQueryParameter(key, (String)treeMap.get(key));
                }
                Uri uri = builder.build();
                // When owner.h is set, zzb rewrites the URI using owner.d; if zzb throws zzavv,
                // the unrewritten URI is kept.
                zzavu uriTransformer = owner.h;
                if (uriTransformer != null) {
                    try {
                        uri = uriTransformer.zzb(uri, owner.d);
                    }
                    catch (zzavv exception) {
                        int n = zze.b;
                        zzo.h(5);
                    }
                }
                // Only the encoded query part of the final URI is passed, with owner.zzr() and
                // "#", to N_2.j, whose String result reaches onPostExecute.
                return N_2.j(owner.zzr(), "#", uri.getEncodedQuery());
            }
            case 0: {
                // Needs at least one string. An empty array throws here, outside any try, and
                // strings[0] is trimmed before it becomes part of the file name.
                String[] strings = (String[])objects;
                String string = strings[0].trim();
                // Both directories are created if missing. getExternalFilesDir can return null, in
                // which case mkdirs is skipped.
                File rootDir = AppContextHolder.getAppContext().getExternalFilesDir(AppHelper.decodeText("", ""));
                if (rootDir != null && !rootDir.exists()) {
                    rootDir.mkdirs();
                }
                File targetDir = AppContextHolder.getAppContext().getExternalFilesDir(AppHelper.decodeText("", "") + File.separator + AppHelper.decodeText("", ""));
                if (targetDir != null && !targetDir.exists()) {
                    targetDir.mkdirs();
                }
                // The trimmed text goes through CodecStringBuilder.encode and then
                // StringFormatter.format to form the file name inside targetDir.
                String encoded = CodecStringBuilder.encode(string);
                String fileName = StringFormatter.format(encoded, "", "");
                File file = new File(targetDir, fileName);
                // An existing file is never overwritten: the task returns false and writes
                // nothing.
                if (file.exists()) {
                    return false;
                }
                // The payload must be the list to write; its size is also recorded with the file.
                ArrayList arrayList = (ArrayList)this.payload;
                try {
                    // AudioSinkState is given the target file and the list, and perform() does the
                    // write. The record insert and the media scan run only if perform returns
                    // without throwing.
                    AudioSinkState audioSinkState = new AudioSinkState(13, false);
                    audioSinkState.target = file;
                    audioSinkState.data = arrayList;
                    audioSinkState.perform();
                    SwitchingDelegate.getInstance().insertFileRecord(file, arrayList.size());
                    // Asks the system media scanner to index the new file. No completion callback
                    // is passed, so the task does not wait for the scan.
                    MediaScannerConnection.scanFile(AppContextHolder.getAppContext(), new String[]{file.getPath()}, null, null);
                    return true;
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return false;
                }
            }
            case 1: {
                // flags[0] turns on totals-only mode. An empty array leaves totalOnly false, and a
                // null array or null element does too, because the resulting exception is caught.
                Boolean[] flags = (Boolean[])objects;
                boolean totalOnly = false;
                try {
                    if (flags.length > 0) {
                        totalOnly = flags[0];
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                long total = 0L;
                Cursor cursor = null;
                try {
                    // Clears earlier video results before the query runs, even if the query later
                    // fails.
                    ResultNavigator.videoItems.clear();
                    // The minimum size comes from MediaFileUtils.getBytesForUnits(50) and is
                    // passed as text in the single selection argument.
                    long minSize = MediaFileUtils.getBytesForUnits(50);
                    ContentResolver contentResolver = AppContextHolder.getAppContext().getContentResolver();
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    String selection = AppHelper.decodeText("", "");
                    cursor = contentResolver.query(uri, null, selection, new String[]{"" + minSize}, null);
                    // A null or empty cursor reports a finished scan of 0 and returns 0; the
                    // finally block still closes a non-null cursor.
                    if (cursor != null && cursor.getCount() > 0) {
                        int pathColumn = cursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""));
                        int nameColumn = cursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""));
                        int sizeColumn = cursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""));
                        int dateColumn = cursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""));
                        int durationColumn = cursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""));
                        int widthColumn = cursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""));
                        int heightColumn = cursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""));
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(pathColumn);
                            long size = cursor.getLong(sizeColumn);
                            // Every row adds to total before the totalOnly check. Totals-only mode
                            // therefore still sums all sizes but builds no items and makes no
                            // onVideoFound calls.
                            total += size;
                            if (totalOnly) continue;
                            String name = cursor.getString(nameColumn);
                            // The stored value is multiplied by 1000; for example, 1500 becomes
                            // 1500000.
                            long date = cursor.getLong(dateColumn) * 1000L;
                            long duration = cursor.getLong(durationColumn);
                            int width = cursor.getInt(widthColumn);
                            int height = cursor.getInt(heightColumn);
                            ScanResultItem scanResultItem = new ScanResultItem();
                            scanResultItem.name = name;
                            scanResultItem.path = path;
                            scanResultItem.sizeBytes = size;
                            scanResultItem.modifiedTime = date;
                            scanResultItem.createdTime = size;
                            // The long duration is narrowed to int here.
                            scanResultItem.duration = (int)duration;
                            scanResultItem.width = width;
                            scanResultItem.height = height;
                            // Video items get fileCount 1, while the image branch uses 2.
                            scanResultItem.fileCount = 1;
                            VideoScanHandler handler = (VideoScanHandler)this.payload;
                            if (handler == null) continue;
                            // The third argument is the running total including this row: sizes 10
                            // then 20 produce calls with 10 and then 30.
                            handler.onVideoFound(scanResultItem, path, total);
                        }
                    } else {
                        VideoScanHandler handler = (VideoScanHandler)this.payload;
                        if (handler != null) {
                            handler.onScanFinished(0L);
                        }
                        return 0L;
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                // Reached after a full scan or after a caught exception; in the latter case the
                // callback gets only the partial total summed so far.
                VideoScanHandler handler = (VideoScanHandler)this.payload;
                if (handler != null) {
                    handler.onScanFinished(total);
                }
                // Returned as a Long; onPostExecute does nothing beyond the superclass for this
                // type.
                return total;
            }
            // Same flow as the video branch, but for MediaStore images, with one selection
            // argument from AppHelper.decodeText instead of a size threshold, and it also counts
            // rows.
            case 2: {
                Boolean[] flags = (Boolean[])objects;
                boolean totalOnly = false;
                try {
                    if (flags.length > 0) {
                        totalOnly = flags[0];
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                long total = 0L;
                int count = 0;
                Cursor cursor = null;
                try {
                    // Unlike the video branch, no earlier results list is cleared before this
                    // query.
                    cursor = AppContextHolder.getAppContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, AppHelper.decodeText("", ""), new String[]{AppHelper.decodeText("", "")}, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        int pathColumn = cursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""));
                        int nameColumn = cursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""));
                        int sizeColumn = cursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""));
                        int dateColumn = cursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""));
                        int widthColumn = cursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""));
                        int heightColumn = cursor.getColumnIndexOrThrow(AppHelper.decodeText("", ""));
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(pathColumn);
                            long size = cursor.getLong(sizeColumn);
                            total += size;
                            // count includes only rows with size above 0 and is kept even in
                            // totals-only mode: sizes 0, 5 and 7 give count 2 and total 12.
                            if (size > 0L) {
                                ++count;
                            }
                            if (totalOnly) continue;
                            String name = cursor.getString(nameColumn);
                            long date = cursor.getLong(dateColumn) * 1000L;
                            int width = cursor.getInt(widthColumn);
                            int height = cursor.getInt(heightColumn);
                            ScanResultItem scanResultItem = new ScanResultItem();
                            scanResultItem.name = name;
                            scanResultItem.path = path;
                            scanResultItem.sizeBytes = size;
                            scanResultItem.modifiedTime = date;
                            scanResultItem.createdTime = size;
                            scanResultItem.width = width;
                            scanResultItem.height = height;
                            scanResultItem.fileCount = 2;
                            ScanResultCallback switchingDelegate = (ScanResultCallback)this.payload;
                            if (switchingDelegate == null) continue;
                            // Receives the running total including this row, as in the video
                            // branch.
                            switchingDelegate.onImageFound(scanResultItem, path, total);
                        }
                    } else {
                        // A missing or empty result reports 0 images and 0 bytes and returns 0.
                        ScanResultCallback switchingDelegate = (ScanResultCallback)this.payload;
                        if (switchingDelegate != null) {
                            switchingDelegate.onImageScanFinished(0, 0L);
                        }
                        return 0L;
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                // After a caught exception, the count and total reflect only the rows read before
                // it.
                ScanResultCallback switchingDelegate = (ScanResultCallback)this.payload;
                if (switchingDelegate != null) {
                    switchingDelegate.onImageScanFinished(count, total);
                }
                return total;
            }
        }
    }

    /**
     * Runs on the main thread with doInBackground's result, which is not delivered if the task was
     * cancelled.
     */
    @Override
    public void onPostExecute(Object object) {
        switch (this.taskType) {
            // Loads the String built in the background into owner.f; nothing happens if either one
            // is null.
            case 3: {
                String string = (String)object;
                WebView webView = ((zzu)this.payload).f;
                if (webView == null || string == null) break;
                webView.loadUrl(string);
                break;
            }
            case 0: {
                // Unboxing a null here would throw, but case 0 returns only true or false when it
                // completes.
                Boolean saved = (Boolean)object;
                super.onPostExecute(saved);
                if (saved) {
                    AdManager.getInstance(AppContextHolder.getAppContext()).update();
                    Context context = AppContextHolder.getAppContext();
                    // The same text is passed as both the event name and its value.
                    String eventName = AppHelper.decodeText("", "");
                    AnalyticsConstants.logEvent(context, eventName, eventName);
                    // Each non-null listener must be a ContactRecoveryFragment or the cast throws.
                    // Each one shows the backup-done message and gets a BackgroundTask built with
                    // 16, queued on its own workExecutor.
                    for (ResultListener resultListener : SummaryHolder.INSTANCE.resultListeners) {
                        if (resultListener == null) continue;
                        ContactRecoveryFragment contactRecoveryFragment = (ContactRecoveryFragment)resultListener;
                        NoticeUtils.showMessage(contactRecoveryFragment.getHostContext(), AppContextHolder.getAppContext().getString(R.string.backup_done));
                        BackgroundTask backgroundTask = new BackgroundTask(contactRecoveryFragment, 16);
                        contactRecoveryFragment.workExecutor.execute(backgroundTask);
                    }
                    break;
                }
                break;
            }
            default: {
                super.onPostExecute(object);
                break;
            }
        }
    }

    /**
     * No setup happens before the background work starts.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
