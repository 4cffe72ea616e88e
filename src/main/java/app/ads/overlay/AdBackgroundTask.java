/*
 * Runs one of two background jobs, chosen by the constructor used. For an overlay, it looks up a
 * cached bitmap under an integer key taken from the overlay's parcel. If the same object enables
 * it, it blurs the bitmap with RenderScript, wraps the result in a BitmapDrawable and posts a zzj
 * built from this task and that drawable through zzs.l. For a Context, it asks AdvertisingIdClient
 * whether the ad id is fake for debug logging, stores the answer in shared static fields under a
 * lock, and logs it.
 */
package app.ads.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.internal.overlay.zzj;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzbu;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdBackgroundTask extends zzb {
    /**
     * Set to 0 by the overlay constructor and 1 by the Context constructor; any value other than 0
     * takes the default branch.
     */
    public final int mode;
    /**
     * Holds a zzm when mode is 0 and a Context otherwise; each branch casts it to that type, so
     * the pairing the constructors set up must hold.
     */
    public final Object payload;

    // mode 0 blurs the overlay background bitmap; otherwise refreshes the debug logging flag
    @Override
    public final void zza() {
        // Starts false so that a failed lookup below still records false.
        boolean adIdFake = false;
        switch (mode) {
            case 0:

                zzbu cache = zzv.D.x;
                zzm overlay = (zzm) payload;
                Integer integer = overlay.b.o.f;
                Bitmap bitmap = (Bitmap) cache.a.get(integer);
                // With no bitmap cached under this key, nothing is posted at all.
                if (bitmap == null) break;
                zzl info = overlay.b.o;
                BitmapDrawable drawable;
                Context context = overlay.a;
                float radius;

                // Blurs only when flag d is set and radius e lies in (0, 25], the range
                // ScriptIntrinsicBlur accepts; a radius of 30 or 0, for example, uses the original
                // bitmap unchanged.
                if (info.d && !((radius = info.e) <= 0.0f) && !(radius > 25.0f)) {
                    try {
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                        // The output bitmap has the input's size, so the two allocations below
                        // match for forEach.
                        Bitmap result = Bitmap.createBitmap(scaled);
                        RenderScript rs = RenderScript.create(context);
                        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                        Allocation input = Allocation.createFromBitmap(rs, scaled);
                        Allocation output = Allocation.createFromBitmap(rs, result);
                        blur.setRadius(radius);
                        blur.setInput(input);
                        blur.forEach(output);
                        // forEach writes into the output allocation, so the pixels must be copied
                        // back into the bitmap before it is wrapped.
                        output.copyTo(result);
                        drawable = new BitmapDrawable(context.getResources(), result);
                    } catch (RuntimeException e) {
                        // Any RuntimeException from the blur steps falls back to the unblurred
                        // cached bitmap, so a drawable is always posted once a bitmap was found.
                        drawable = new BitmapDrawable(context.getResources(), bitmap);
                    }
                } else {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                }
                // The drawable leaves this thread here; nothing after this touches it.
                zzs.l.post(new zzj(this, drawable));
                break;
            default:

                try {
                    Context context2 = (Context) payload;
                    adIdFake = AdvertisingIdClient.getIsAdIdFakeForDebugLogging(context2);
                } catch (IOException
                         | IllegalStateException
                         | GooglePlayServicesNotAvailableException
                         | GooglePlayServicesRepairableException e) {
                    // IOException, IllegalStateException and both Play Services exceptions all
                    // leave adIdFake false and only log.
                    int tag = zze.b;
                    zzo.d();
                }
                // Both static fields are written under the lock on zzl.b: c becomes true on every
                // run, whether or not the lookup succeeded, and d takes the result.
                synchronized (com.google.android.gms.ads.internal.util.client.zzl.b) {
                    com.google.android.gms.ads.internal.util.client.zzl.c = true;
                    com.google.android.gms.ads.internal.util.client.zzl.d = adIdFake;
                }
                String message = "Update ad debug logging enablement as " + adIdFake;
                int tag = zze.b;
                zzo.f(message);
                break;
        }
    }

    public AdBackgroundTask(Context context) {
        super();
        this.mode = 1;
        this.payload = context;
    }

    public AdBackgroundTask(zzm overlay) {
        super();
        this.mode = 0;
        this.payload = overlay;
    }
}
