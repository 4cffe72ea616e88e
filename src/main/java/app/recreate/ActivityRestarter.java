/*
 * Looks up, once at class load, the hidden framework members needed to stop an activity early
 * through the activity thread: the ActivityThread class, the Activity fields holding its thread
 * and token, the stop method in both signatures, and a relaunch method on API 26 and 27 only. Each
 * lookup swallows any failure and leaves its handle null, so every caller must check a handle
 * before use. The main-thread handler carries the posted stop work.
 */
package app.recreate;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflection handles for relaunching an activity on API levels before 28 without a visible flash. */
public final class ActivityRestarter {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Must stay above the method lookups: static fields initialize in source order, and findMethod
     * returns null while hostClass is still unset.
     */
    public static final Class<?> hostClass = findHostClass();
    public static final Field fieldInstance = findField("mMainThread");
    public static final Field fieldToken = findField("mToken");
    // performStopActivity(token, saveState, reason) on 24+, (token, saveState) before
    public static final Method primaryHook = findMethod("performStopActivity", IBinderHolder.BINDER, boolean.class, String.class);
    public static final Method fallbackHook = findMethod("performStopActivity", IBinderHolder.BINDER, boolean.class);
    public static final Method recreateMethod = findRelaunch();

    private ActivityRestarter() {}

    private static Class<?> findHostClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... params) {
        if (hostClass == null) return null;
        try {
            Method method = hostClass.getDeclaredMethod(name, params);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findRelaunch() {
        int sdk = Build.VERSION.SDK_INT;
        // Any level other than 26 or 27, for example 28, yields null without attempting the
        // lookup.
        if ((sdk != 26 && sdk != 27) || hostClass == null) return null;
        try {
            Method method = hostClass.getDeclaredMethod("requestRelaunchActivity", IBinderHolder.BINDER,
                    java.util.List.class, java.util.List.class, int.class, boolean.class,
                    android.content.res.Configuration.class, android.content.res.Configuration.class,
                    boolean.class, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The binder class is named once here and shared by all three method signatures.
     */
    private static final class IBinderHolder {
        static final Class<?> BINDER = android.os.IBinder.class;
    }
}
