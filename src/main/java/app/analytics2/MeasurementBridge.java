/*
 * Adapts a zzfb instance to the zzlj interface. Each interface method calls exactly one delegate
 * method, passes the arguments unchanged and returns the delegate's result. The names do not line
 * up: zzm calls zzu, zzn calls zzv, zzq calls zzn, and the string getters zzh through zzk map to
 * zzA, zzB, zzy and zzx. A change must therefore follow this table, not name similarity.
 */
package app.analytics2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.internal.zzlj;

import java.util.List;
import java.util.Map;

/**
 * Implementation of {@link zzlj} that forwards every call to {@link zzfb}.
 */

public final class MeasurementBridge implements zzlj {
  /**
   * Set once in the constructor without a null check, so a null delegate fails only at the first
   * forwarded call.
   */
  public final zzfb delegate;

  public MeasurementBridge(zzfb delegate) {
    this.delegate = delegate;
  }

  @Override
  public final List zzq(String packageName, String conditionName) {
    return delegate.zzn(packageName, conditionName);
  }

  @Override
  public final Map c(String packageName, String conditionName, boolean includeInternalEvents) {
    // The include flag is passed straight through, and the delegate's map is returned as is.
    return delegate.zzC(packageName, conditionName, includeInternalEvents);
  }

  @Override
  public final void a(String packageName, String eventName, Bundle params) {
    delegate.zzi(packageName, eventName, params);
  }

  @Override
  public final void zzo(Bundle internalEventParams) {
    delegate.zzl(internalEventParams);
  }

  @Override
  public final int zzr(String name) {
    return delegate.zzF(name);
  }

  @Override
  public final void b(String packageName, String eventName, Bundle params) {
    delegate.zzm(packageName, eventName, params);
  }

  @Override
  public final void zzm(String propertyName) {
    delegate.zzu(propertyName);
  }

  @Override
  public final void zzn(String propertyName) {
    delegate.zzv(propertyName);
  }

  @Override
  public final String zzh() {
    return delegate.zzA();
  }

  @Override
  public final String zzi() {
    return delegate.zzB();
  }

  @Override
  public final String zzj() {
    return delegate.zzy();
  }

  @Override
  public final String zzk() {
    return delegate.zzx();
  }

  @Override
  public final long zzl() {
    return delegate.zzz();
  }
}
