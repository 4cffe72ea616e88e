/*
 * Static one-line wrappers around newer platform calls: configuring an ImageReader.Builder,
 * building empty ResolveInfoFlags, reading typed parcelable extras from an Intent, blocking on a
 * SyncFence and registering back callbacks at two priorities. None of them hold state; each only
 * forwards its arguments.
 */
package app.backgesture;

import app.color.BackInvokedCallbackImpl;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SyncFence;
import android.media.ImageReader;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.inmobi.media.R6_2;

public abstract class ApiHelper {

  public static void noop() {}

  public static void setYuvFormat(ImageReader.Builder builder) {
      builder.setImageFormat(34);
  }

  public static void setCpuUsage(ImageReader.Builder builder) {
      // Usage bits are passed as the raw value 256 rather than a named constant.
      builder.setUsage(256L);
  }

  public static PackageManager.ResolveInfoFlags emptyResolveFlags() {
      return PackageManager.ResolveInfoFlags.of(0L);
  }

  public static ImageReader.Builder newImageReaderBuilder(int width, int height) {
      return new ImageReader.Builder(width, height);
  }

  public static Object getTelemetryControlInfo(Intent intent) {
      // The typed getParcelableExtra returns null when the extra is missing or is not an R6_2.
      return intent.getParcelableExtra("lpTelemetryControlInfo", R6_2.class);
  }

  public static void awaitFence(SyncFence fence) {
      // Blocks the calling thread with no timeout until the fence signals, so calling it on the
      // main thread can stall the UI.
      fence.awaitForever();
  }

  public static void registerDefaultBackCallback(OnBackInvokedDispatcher dispatcher, BackInvokedCallbackImpl callback) {
      // Priority 1000000 is above the 0 used by registerLegacyBackCallback, and the dispatcher
      // offers back events to the highest-priority callback first.
      dispatcher.registerOnBackInvokedCallback(1000000, callback);
  }

  public static void registerLegacyBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
      dispatcher.registerOnBackInvokedCallback(0, callback);
  }

  public static OnBackInvokedCallback toBackCallback(Object callback) {
      // Unchecked cast that throws ClassCastException when the object is not an
      // OnBackInvokedCallback.
      return (OnBackInvokedCallback) callback;
  }

  public static void limitMaxImages(ImageReader.Builder builder) {
      // The reader holds at most 5 images at once, so acquiring another before closing one fails.
      builder.setMaxImages(5);
  }

  public static Object getClientMessenger(Intent intent) {
      return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
  }
}
