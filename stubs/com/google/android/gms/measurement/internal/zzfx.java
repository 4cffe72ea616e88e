// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the flag table; every flag keeps its default.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

public final class zzfx {
    public static final List<zzfw> a = new ArrayList<>();
    public static final zzfw D = new zzfw(0L);
    public static final zzfw E = new zzfw(0L);
    public static final zzfw O0 = new zzfw(false);
    public static final zzfw U0 = new zzfw(false);
    public static final zzfw w0 = new zzfw(0L);
    public static final zzfw x0 = new zzfw(0);
}
