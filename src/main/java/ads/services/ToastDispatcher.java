/*
 * Overrides zzdm.zze to pass an error parcel's b text, with the stored context, to utilService.e
 * with both boolean arguments true. A null parcel is ignored.
 */
package ads.services;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzdm;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.zzay;

import java.util.Objects;

public final class ToastDispatcher extends zzdm {
    public final Context appContext;
    public final zzay utilService;

    public ToastDispatcher(zzay utilService, Context context) {
        this.appContext = context;
        // A null zzay fails here with NullPointerException, after appContext has already been
        // assigned.
        Objects.requireNonNull(utilService);
        this.utilService = utilService;
    }

    @Override // com.google.android.gms.ads.internal.client.zzdm
    public final void zze(zze errorParcel) {
        if (errorParcel == null) {
            return;
        }
        Context context = this.appContext;
        String message = errorParcel.b;
        this.utilService.e(context, message, true, true);
    }
}
