package core;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches the phone's contacts while a contacts page lives. When they change, a listener that
 * is a Runnable runs once the changes have settled; the page is left alone otherwise.
 */
public final class ImageResult {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    static final long SETTLE_MS = 500L;

    private ImageResult() {
    }

    public static void register(ComponentActivity activity, Object listener) {
        ContentObserver observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                if (listener instanceof Runnable) {
                    handler.removeCallbacks((Runnable) listener);
                    handler.postDelayed((Runnable) listener, SETTLE_MS);
                }
            }
        };
        try {
            activity.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer);
        } catch (SecurityException e) {
            return;
        }
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                activity.getContentResolver().unregisterContentObserver(observer);
                if (listener instanceof Runnable) {
                    handler.removeCallbacks((Runnable) listener);
                }
            }
        });
    }
}
