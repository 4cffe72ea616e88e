/*
 * Runnable that carries one target object and one long value and, when run, acts on the target
 * according to an integer type fixed at construction. The generic constructor takes any type. The
 * typed constructors fix it: 8 for zzd, 9 for zzma, 5 for FlutterJNI and 0 for DateWheelDialog.
 * Type 9 has no case of its own, so it reaches the default branch. Some activity branches read the
 * value as a start time in milliseconds; others read it as a byte size, a texture id or a number
 * tested for being positive.
 */
package app.datepicker;

import com.google.android.gms.measurement.internal.zzd;
import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zzma;

import app.selmevio.BaseFileListActivity;
import ads2.AppHelper;
import app.dispatch3.DispatchTask;
import app.platform2.MediaFileUtils;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;
import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity;
import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.BigVideosScanningActivity;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.Objects;

import ads2.Logger2;
import app.base.BaseActivity;
import app.scanner.MediaScanner;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch taken in run. Any value without a case falls to the default branch, which
     * casts the target to zzma.
     */
    public final int type;
    public final Object target;
    public final long value;

    /**
     * The caller must pair the type with a target of the matching class, because run casts without
     * checking and a mismatch throws ClassCastException.
     */
    public DeferredTask(Object mediaFlowBatcher, long keepTime, int l) {
        this.type = l;
        this.target = mediaFlowBatcher;
        this.value = keepTime;
    }

    @Override
    public final void run() {
        int i = 0;
        long j = this.value;
        Object obj = target;
        switch (type) {
            case 0:
                DateWheelDialog accountDataExecute2 = (DateWheelDialog) obj;
                DateWheelDialog findRubbishType = accountDataExecute2;
                DateWheelDialog.updateDayWheel(findRubbishType, j);
                return;
            case 4:
                BaseActivity baseActivity = (BaseActivity) obj;
                BaseActivity baseActivity2 = baseActivity;
                // Returns early when AppHelper reports the activity gone, before any resource
                // lookup or post.
                if (ads2.AppHelper.isActivityGone(baseActivity2)) {
                    return;
                }
                // The value is a byte count. The first two strings from formatFileSize are joined
                // into the label, with a space between them in the left-to-right branch.
                String[] sizes = MediaFileUtils.formatFileSize(j);
                String size = ads2.AppHelper.isRtlLayout(baseActivity2) ? baseActivity2.getString(R.string.lib_clear_file_size, new Object[]{sizes[0] + AppHelper.decodeText("", "") + sizes[1] + AppHelper.decodeText("", "")}) : baseActivity2.getString(R.string.lib_clear_file_size, new Object[]{sizes[0] + " " + sizes[1]});
                // The label goes into a DispatchTask of type 22, which is posted on the activity's
                // handler, so the follow-up runs on that handler's thread.
                DispatchTask task2 = new DispatchTask(this, size, false, 22);
                baseActivity2.handler.post(task2);
                return;
            case 7:
                MediaListViewActivity recoveryActivity = (MediaListViewActivity) obj;
                MediaListViewActivity recoveryActivity2 = recoveryActivity;
                // While the activity is paused the finish step is skipped, and pendingScan records
                // that it was skipped.
                if (recoveryActivity2.isPaused) {
                    recoveryActivity2.pendingScan = true;
                    return;
                }
                // Here the value is a start timestamp, and the logged figure is the milliseconds
                // elapsed since it: started at 1000 and now 4500 logs 3500.
                Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + (System.currentTimeMillis() - j));
                MediaListViewActivity.openRecoveryFinish(recoveryActivity2);
                return;
            case 8:
                ((zzd) obj).c0(j);
                return;
            default:
                zzma eventMsgProcessor = (zzma) obj;
                zzd eventReceiveListener = ((zzib) eventMsgProcessor.b).n;
                zzib.f(eventReceiveListener);
                eventReceiveListener.Z(j);
                eventMsgProcessor.f = null;
                return;
            case 6:
                CleanSimilarMediaActivity cleanSimilarMediaActivity = (CleanSimilarMediaActivity) obj;
                CleanSimilarMediaActivity cleanSimilarMediaActivity2 = cleanSimilarMediaActivity;
                if (cleanSimilarMediaActivity2.isPaused) {
                    cleanSimilarMediaActivity2.pendingScan = true;
                    return;
                }
                Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + (System.currentTimeMillis() - j));
                CleanSimilarMediaActivity.openRecoveryFinish(cleanSimilarMediaActivity2);
                return;
            case 1:
                MediaScanner mediaScanner = (MediaScanner) obj;
                // When the scanner has no handler, the message is skipped. Otherwise the value
                // travels boxed as the message object with what 106.
                if (MediaScanner.getHandler(mediaScanner) != null) {
                    MediaScanner.getHandler(mediaScanner).obtainMessage(106, Long.valueOf(j)).sendToTarget();
                }
                return;
            case 5:
                FlutterJNI flutterJNI = (FlutterJNI) obj;
                // The value is a texture id. It is unregistered only while the JNI object is
                // attached; otherwise the task does nothing.
                if (flutterJNI.isAttached()) {
                    flutterJNI.unregisterTexture(j);
                    return;
                }
                return;
            case 2:
                BaseFileListActivity baseFileListActivity = (BaseFileListActivity) obj;
                if (baseFileListActivity.isPaused) {
                    baseFileListActivity.pendingScan = true;
                    return;
                }
                Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + (System.currentTimeMillis() - j));
                baseFileListActivity.openRecoveryFinish();
                return;
            case 3:
                // Maps the value to a state: 1 when positive, 0 for zero or negative, so 12 gives
                // 1 and 0 gives 0.
                if (j > 0) {
                    i = 1;
                }
                int state = i;
                BigVideosScanningActivity bigVideosScanningActivity = (BigVideosScanningActivity) obj;
                bigVideosScanningActivity.showScanResult(state);
                return;
        }
    }

    public DeferredTask(zzd target, long value) {
        this.type = 8;
        this.value = value;
        // Rejects a null target at construction rather than when the task runs.
        Objects.requireNonNull(target);
        this.target = target;
    }

    public DeferredTask(zzma target, long value) {
        this.type = 9;
        this.value = value;
        Objects.requireNonNull(target);
        this.target = target;
    }

    /**
     * There is no null check here, so a null target fails only when run calls isAttached.
     */
    public DeferredTask(long value, FlutterJNI target) {
        this.type = 5;
        this.value = value;
        this.target = target;
    }

    /**
     * When run, type 0 passes the value to DateWheelDialog.updateDayWheel.
     */
    public DeferredTask(DateWheelDialog target, boolean flag, long value) {
        this.type = 0;
        this.target = target;
        this.value = value;
    }
}
