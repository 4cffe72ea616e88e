package messaging;

import android.os.Handler;
import android.os.HandlerThread;

/** Runs posted work one task at a time on its own background thread. */
public final class MessageManager {

    private static MessageManager instance;

    private final Handler handler;

    private MessageManager() {
        HandlerThread thread = new HandlerThread("MessageManager");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }
}
