package app.base;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/** The buttons of an alert dialog, the message each one sends, and the handler that dismisses it. */
public class DialogButtons {
    public Button positiveButton;
    public Message positiveMessage;
    public Button negativeButton;
    public Message negativeMessage;
    public Button neutralButton;
    public Message neutralMessage;
    public Handler handler;
    public Object target;
}
