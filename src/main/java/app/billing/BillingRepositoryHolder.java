/*
 * Creates the shared BillingRepository when this class is first loaded. It sets up a single-thread
 * executor, empty concurrent collections and cleared flags, and restores isPremium from the saved
 * "isPremiumUser" preference, defaulting to false. Since this runs in a static initializer,
 * AppContextHolder must have a context before the first access.
 */
package app.billing;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.platform2.ConfigPrefs;
import app.ui.AppContextHolder;

public abstract class BillingRepositoryHolder {
    public static final BillingRepository repository;

    static {
        BillingRepository billingRepository = new BillingRepository();
        billingRepository.executor = Executors.newSingleThreadExecutor();
        billingRepository.listeners = new CopyOnWriteArrayList();
        billingRepository.isQuerying = new AtomicBoolean(false);
        billingRepository.purchaseListeners = new CopyOnWriteArraySet();
        billingRepository.purchaseInProgress = false;
        billingRepository.isPremium = ConfigPrefs.bridgeFactory.get(AppContextHolder.getAppContext()).prefs.getBoolean("isPremiumUser", false);
        repository = billingRepository;
    }
}
