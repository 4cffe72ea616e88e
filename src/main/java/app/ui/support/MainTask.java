/*
 * Runnable behind several main-screen actions, selected by mode. Mode 0 chooses which cleaner page
 * ClickActionRunnable opens and records the click in RemoteConfig. Mode 1 queues a refresh event
 * and posts the storage and limit figures to the UI through FloatTaskRunnable, unless an update
 * sheet is running or one refresh is being skipped; DismissListener runs this mode on an executor,
 * so its UI work goes through the handler. Other modes, posted by CleanerSizeUpdater, refresh
 * AdRegistry and restart the clean task while a scan is active.
 */
package app.ui.support;

import melbenex.photosrecovery.allrecovery.MainActivity;

import ads2.AppHelper;
import app.ads.callbacks.FloatTaskRunnable;
import app.cleanup.AdRegistry;
import app.cleanup.CleanHolder;
import app.cleanup.SelmeVioState;
import app.config.RemoteConfig;
import app.analytics.FeatureGate;
import app.filelist.Dispatcher;
import app.junk.prefs.JunkCachePreferences;
import app.tasks.UpdateSheetHelper;
import events.MainEvents;

public final class MainTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public MainTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int limit;
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Open the cleaner directly once a scan size is known or the cleaner was already clicked
                if (JunkCachePreferences.INSTANCE.getLastSelmeVioScanSize() > -1L || RemoteConfig.getInstance().isClickPhoneCleaner) {
                    // After the first click isClickPhoneCleaner is true, so every later click also
                    // takes this path.
                    mainActivity.handler.post(new ClickActionRunnable(this, 0));
                } else {
                    mainActivity.handler.post(new ClickActionRunnable(this, 1));
                }

                // The config is saved only when the flag flips from false to true, not on every
                // click.
                if (!RemoteConfig.getInstance().isClickPhoneCleaner) {
                    RemoteConfig.getInstance().isClickPhoneCleaner = true;
                    RemoteConfig.getInstance().saveConfig();
                }
                break;
            case 1:
                UpdateSheetHelper updateSheet = mainActivity.updateSheet;
                // Runs when there is no update sheet or it has not started; otherwise mode 1 does
                // nothing.
                if (updateSheet == null || !updateSheet.started) {
                    // One-shot skip: the first run after skipNextRefresh is set only clears it.
                    if (mainActivity.skipNextRefresh) {
                        mainActivity.skipNextRefresh = false;
                    } else {
                        Dispatcher.getInstance().enqueue(MainEvents.refresh);
                        float storageGb = AppHelper.getAvailableStorageGb();
                        int limitValue = FeatureGate.getLimitValue(mainActivity);
                        boolean openDebug = RemoteConfig.getInstance().openDebug;
                        boolean showLimit;
                        // The limit is hidden only when openDebug is on and openMainMemory, from
                        // the other RemoteConfig class, is off. For example openDebug true and
                        // openMainMemory false give a limit of 0; openDebug false always passes
                        // limitValue through.
                        if (!openDebug || app.ads.callbacks.RemoteConfig.getInstance().openMainMemory) {
                            showLimit = true;
                        } else {
                            showLimit = false;
                        }

                        if (showLimit) {
                            limit = limitValue;
                        } else {
                            limit = 0;
                        }

                        mainActivity.handler.post(new FloatTaskRunnable(this, storageGb, limit, 1));
                    }
                }
                break;
            default:
                // Does nothing while the activity is gone or paused.
                if (!AppHelper.isActivityGone(mainActivity)) {
                    boolean temp = MainActivity.debugMode;
                    if (!mainActivity.paused) {
                        AdRegistry.instance.refresh();
                        if (mainActivity.scanning) {
                            SelmeVioState selmeVioState = CleanHolder.state;
                            // Any phase other than 11 starts the clean task; at phase 11 the state
                            // is left alone.
                            if (selmeVioState.phase != 11) {
                                selmeVioState.startCleanTask();
                            }
                        }
                    }
                }
        }
    }
}
