/*
 * One shared mode-0 AppNotifier, built from the app context on first class use.
 */
package app.melbenex.storage;

import app.ui.AppContextHolder;

public abstract class NotifierHolder {
    public static final AppNotifier notifier = new AppNotifier(AppContextHolder.getAppContext());
}
