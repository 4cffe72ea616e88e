/*
 * Holds ten references: nine ad-internal collaborators and a ScheduledFuture, all passed to the
 * single constructor. Every field is final and public, so a holder cannot be repointed after it is
 * built, and it carries no logic of its own.
 */
package app.ads.overlay;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.overlay.zzad;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.internal.ads.zzbiv;
import com.google.android.gms.internal.ads.zzbix;
import com.google.android.gms.internal.ads.zzbtj;
import com.google.android.gms.internal.ads.zzcfg;
import com.google.android.gms.internal.ads.zzcwl;
import com.google.android.gms.internal.ads.zzded;

import java.util.concurrent.ScheduledFuture;

public final class AdSessionHolder {
    public final zza client;
    public final zzr overlayController;
    public final zzcfg webView;
    public final zzbiv impressionReporter;
    public final zzbix eventLogger;
    public final zzad overlayInfo;
    public final zzcwl cacheRecorder;
    public final zzded exceptionReporter;
    public final zzbtj debugSettings;

    /**
     * The holder only stores this future; nothing here cancels it or waits on it.
     */
    public final ScheduledFuture timeoutFuture;

    /**
     * Takes each argument as given, with no null checks or copies.
     */
    public AdSessionHolder(zza client, zzr overlayController, zzcfg webView, zzbiv impressionReporter, zzbix eventLogger, zzad overlayInfo, zzcwl cacheRecorder, zzded exceptionReporter, zzbtj debugSettings, ScheduledFuture timeoutFuture) {
        this.client = client;
        this.overlayController = overlayController;
        this.webView = webView;
        this.impressionReporter = impressionReporter;
        this.eventLogger = eventLogger;
        this.overlayInfo = overlayInfo;
        this.cacheRecorder = cacheRecorder;
        this.exceptionReporter = exceptionReporter;
        this.debugSettings = debugSettings;
        this.timeoutFuture = timeoutFuture;
    }
}
