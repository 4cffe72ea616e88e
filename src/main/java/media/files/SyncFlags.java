/*
 * Holds the shared flag object whose paused field gates PathChangeObserver.
 */
package media.files;

import app.filelist.Dispatcher;

public abstract class SyncFlags {
    public static final Dispatcher syncFlag = new Dispatcher(2, false);
}
