// Stands in for a Firebase concurrency internal (renamed in this tree): what its threads run with.
package app.concurrent;

import android.os.StrictMode;

public class ThreadSettings {
    public int processPriority;
    public StrictMode.ThreadPolicy strictPolicy;
}
