/*
 * Runnable that carries one of four unrelated jobs chosen by mode, casting its three object fields
 * and index to whatever that job needs. Mode 0 opens the system folder picker pointed at a
 * subfolder, and mode 1 runs one upload attempt for a transport context. Mode 2 forwards sensor
 * arguments to b0_2.b. Any other mode reuses or fingerprints one image record for ThumbnailLoader.
 * Callers must pass objects of the types each mode casts to; otherwise run throws
 * ClassCastException.
 */
package app.melbenex.storage;

import androidx.fragment.app.Fragment;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.os.storage.StorageManager;
import android.text.TextUtils;


import com.applovin.impl.b0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.callback2.IndexedCallback;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import app.utils.DebugLog;
import app.logging.AppLogger;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import app.task.ImageRecord;
import app.task.ThumbnailLoader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import app.webmessage.TaggedHolder;

public final class MultiTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    /**
     * Request code in mode 0, attempt number in mode 1, sensor argument in mode 2 and list
     * position in the default mode.
     */
    public final int index;
    public final Object third;

    /**
     * The two constructors differ only in whether the int comes before or after the third object;
     * mode is always the last argument.
     */
    public MultiTask(Object obj, Object obj2, int i, Object obj3, int i2) {
        this.mode = i2;
        this.first = obj;
        this.second = obj2;
        this.index = i;
        this.third = obj3;
    }

    public MultiTask(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.mode = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.index = i;
    }

    @Override
    public final void run() {
        String str;
        switch (this.mode) {
            case 0:
                String str2 = "android.provider.extra.INITIAL_URI";
                // first is the suffix appended to the picker's initial URI; an empty or null
                // suffix ends the task without opening anything.
                String str3 = (String) this.first;
                if (!TextUtils.isEmpty(str3)) {
                    Activity activity = (Activity) this.second;
                    Intent createOpenDocumentTreeIntent = ((StorageManager) activity.getSystemService("storage")).getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    Parcelable parcelableExtra = createOpenDocumentTreeIntent.getParcelableExtra(str2);
                    str = null;
                    if (parcelableExtra != null) {
                        str = parcelableExtra.toString();
                    }
                    // Turns the volume's root URI into a document URI and appends the suffix; for
                    // example, ".../root/primary" with suffix "X" becomes ".../document/primaryX".
                    if (str != null) {
                        str = str.replace("/root/", "/document/") + str3;
                    }
                    createOpenDocumentTreeIntent.putExtra(str2, Uri.parse(str));
                    // 67 combines FLAG_GRANT_READ_URI_PERMISSION, FLAG_GRANT_WRITE_URI_PERMISSION
                    // and FLAG_GRANT_PERSISTABLE_URI_PERMISSION.
                    createOpenDocumentTreeIntent.setFlags(67);
                    // The picker is launched only if some activity can handle the intent. When a
                    // fragment is given it receives the result instead of the activity, and launch
                    // exceptions are swallowed.
                    if (StorageHelper.canResolveIntent(activity, createOpenDocumentTreeIntent)) {
                        Fragment fragment = (Fragment) this.third;
                        int i = this.index;
                        try {
                            if (fragment != null) {
                                fragment.startActivityForResult(createOpenDocumentTreeIntent, i, null);
                                return;
                            }
                            activity.startActivityForResult(createOpenDocumentTreeIntent, i);
                            return;
                        } catch (Exception unused) {
                            return;
                        }
                    }
                    return;
                }
                return;
            case 1:
                // Mode 1: first is the Uploader, second the context, index the attempt number and
                // third a completion callback.
                TransportContext payload = (TransportContext) this.second;
                int i2 = this.index;
                Runnable runnable = (Runnable) this.third;
                Uploader transport = (Uploader) this.first;
                SynchronizationGuard guard = transport.guard;
                try {
                    EventStore eventStore = transport.eventStore;
                    Objects.requireNonNull(eventStore);
                    // Store cleanup runs inside the guard before the network is checked.
                    guard.runCriticalSection(eventStore::cleanUp);
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) transport.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // Without a connected network the IndexedCallback runs in a critical section
                    // instead of the upload.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        guard.runCriticalSection(new IndexedCallback(transport, payload, i2));
                    } else {
                        transport.upload(payload, i2);
                    }
                } catch (SynchronizationException unused2) {
                    // If the guard cannot be entered, the work is rescheduled with the attempt
                    // number raised by one.
                    transport.scheduler.schedule(payload, i2 + 1, false);
                } finally {
                    // The completion callback runs in every case, including after a reschedule or
                    // an exception that propagates.
                    runnable.run();
                }
                return;
            case 2:
                b0_2.b((b0_2) this.first, (SensorEventListener) this.second, (Sensor) this.third, this.index);
                return;
            default:
                // Default mode: first is the loader, second the input list, index the position in
                // it and third the list of records already known.
                ThumbnailLoader thumbnailLoader = (ThumbnailLoader) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                int i3 = this.index;
                ArrayList list = (ArrayList) this.third;
                TaggedHolder taggedHolder = AppLogger.AppSettings;
                try {
                    // An index outside the list throws here and is caught below, so the counter
                    // still drops.
                    ImageRecord imageRecord = (ImageRecord) arrayList.get(i3);
                    if (imageRecord != null) {
                        // Reuse an already known record, otherwise fingerprint the new one
                        ImageRecord knownRecord = null;
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            ImageRecord imageRecord2 = (ImageRecord) iterator.next();
                            // equals decides reuse; a matching known record is queued as it is,
                            // and no fingerprint is computed for it.
                            if (imageRecord2.equals(imageRecord)) {
                                knownRecord = imageRecord2;
                                break;
                            }
                        }
                        if (knownRecord != null) {
                            thumbnailLoader.resultQueue.offer(knownRecord);
                        } else {
                            int[] iArr = thumbnailLoader.computeFingerprint(imageRecord);
                            // The fingerprint is set only when empty, by joining the ints in
                            // decimal with no separator; for example, {12, 3, 45} gives "12345".
                            if (TextUtils.isEmpty(imageRecord.fingerprint) && iArr != null) {
                                StringBuilder sb = new StringBuilder();
                                for (int i4 : iArr) {
                                    sb.append(i4);
                                }
                                imageRecord.fingerprint = sb.toString();
                            }
                            // Only new records are added to snapshot, while both new and reused
                            // records reach resultQueue.
                            thumbnailLoader.snapshot.add(imageRecord);
                            thumbnailLoader.resultQueue.offer(imageRecord);
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                } finally {
                    // counter tracks tasks still pending; the task that finds it at 1 sleeps 100
                    // ms before bringing it to zero.
                    if (thumbnailLoader.counter.get() == 1) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e5) {
                            e5.printStackTrace();
                        }
                    }
                    // Always decremented, whether the record was handled or an exception was
                    // caught.
                    thumbnailLoader.counter.decrementAndGet();
                    if (!taggedHolder.isHolding()) {
                        DebugLog.log("similar_scan_tag", " last taskCount\uff1a " + thumbnailLoader.counter.get());
                    }
                }
                return;
        }
    }
}
