/*
 * Picks one of several static getters by a numeric kind, so each companion instance answers zza()
 * from a fixed source; kinds 0 to 13 each have an instance. It also hands out one lazily built
 * CleanCache kept in CleanCache.instance.
 */
package app.measurement.lifecycle

import android.content.Context
import app.cache.CleanCache
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpq
import com.google.android.gms.internal.measurement.zzqi
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.measurement.internal.zzfx

class FlagSupplier(
    val kind: Int,
) : Supplier {

    companion object {
        val FLAGS_0 = FlagSupplier(0)
        val FLAGS_1 = FlagSupplier(1)
        val FLAGS_2 = FlagSupplier(2)
        val FLAGS_3 = FlagSupplier(3)
        val FLAGS_4 = FlagSupplier(4)
        val FLAGS_5 = FlagSupplier(5)
        val FLAGS_6 = FlagSupplier(6)
        val FLAGS_7 = FlagSupplier(7)
        val FLAGS_8 = FlagSupplier(8)
        val FLAGS_9 = FlagSupplier(9)
        val FLAGS_10 = FlagSupplier(10)
        val FLAGS_11 = FlagSupplier(11)
        val FLAGS_12 = FlagSupplier(12)
        val FLAGS_13 = FlagSupplier(13)
    }

    /**
     * Synchronized so two calls on the same supplier cannot both see a null instance and build two
     * caches; the application context is stored rather than the caller's.
     */
    @Synchronized
    fun getCleanCache(context: Context): CleanCache {
        var cache = CleanCache.instance
        if (cache == null) {
            cache = CleanCache(context.applicationContext, "clean")
            CleanCache.instance = cache
        }
        return cache
    }

    override fun zza(): Any {
        zzfx.a
        // Kinds 7 and 9 narrow their results with toInt(); kind 13, and any value outside 0 to 12,
        // falls to zzql.zze().
        return when (kind) {
            0 -> zzoy.zzau()
            1 -> zzoy.zzJ()
            2 -> zzoy.zzQ()
            3 -> zzoy.zzi()
            4 -> zzoy.zzat()
            5 -> zzoy.zzH()
            6 -> zzqi.zzc()
            7 -> zzoy.zzaj().toInt()
            8 -> zzoy.zzD()
            9 -> zzoy.zzX().toInt()
            10 -> zzpq.zzb()
            11 -> zzpn.zzb()
            12 -> zzql.zzi()
            else -> zzql.zze()
        }
    }
}
