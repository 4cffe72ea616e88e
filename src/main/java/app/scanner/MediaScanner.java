package app.scanner;

import android.os.Handler;
import android.os.HandlerThread;

/** A media scan that runs on its own thread; work and timings reach it as messages to its handler. */
public final class MediaScanner {
    private Handler handler;

    public synchronized void start(Handler.Callback callback) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("media-scanner");
            thread.start();
            handler = new Handler(thread.getLooper(), callback);
        }
    }

    public static Handler getHandler(MediaScanner scanner) {
        return scanner.handler;
    }
}
