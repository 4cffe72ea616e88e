/*
 * Declares an empty final class that combines the zzcak base with zzaqi.
 */
package ads.services;

import com.google.android.gms.internal.ads.zzaqi;
import com.google.android.gms.internal.ads.zzcak;

public final class AdServiceStub extends zzcak implements zzaqi {
}
