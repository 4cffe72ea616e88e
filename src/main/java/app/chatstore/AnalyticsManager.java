/*
 * Has two roles. Through getInstance it is a lazily created, process-wide holder that opens the
 * message database and its DAO. When built with a repository, a latch and an error list, it is a
 * purchase query callback: it sets isPremium, or collects a billing error, and then counts the
 * latch down once per response.
 */
package app.chatstore;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.billing.BillingRepository;
import app.billingapi.BillingResponse;
import app.billingapi.PurchasesListener;
import app.errors.BillingException;
import app.ui.AppContextHolder;
import billingclient.PublishRequest;

/**
 * Holds the message database (whats_chat_user / whats_chat), opened once for the whole process.
 */
public class AnalyticsManager implements PurchasesListener {
    private static volatile AnalyticsManager instance;
    private static SQLiteDatabase database;

    public boolean flag;
    public BillingRepository repository;
    public CountDownLatch latch;
    public List errors;

    public AnalyticsManager() {
    }

    /** The purchase query's callback: sets the repository's premium state, or collects the error. */
    public AnalyticsManager(boolean flag, BillingRepository repository, CountDownLatch latch, List errors) {
        this.flag = flag;
        this.repository = repository;
        this.latch = latch;
        this.errors = errors;
    }

    @Override
    public void onPurchasesUpdated(BillingResponse result, List<?> purchases) {
        // Counting down in finally releases one count for each callback, even when handling
        // throws.
        try {
            if (result.responseCode == BillingResponse.OK) {
                // An OK response with a null or empty list means not premium.
                repository.isPremium = purchases != null && !purchases.isEmpty();
            } else {
                // The repository's error arrives as a throw. Only a BillingException is kept; any
                // other throwable is dropped.
                try {
                    // The message is the code's text, the number, then " # " and the debug
                    // message; for example, code 3 reads "<text> 3 # <debug>".
                    BillingRepository.throwBillingError(repository, PublishRequest.responseCodeText(result.responseCode) + " " + result.responseCode + " # " + result.debugMessage, 2001);
                } catch (Throwable e) {
                    if (e instanceof BillingException) {
                        errors.add(e);
                    }
                }
            }
        } finally {
            latch.countDown();
        }
    }

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            // Double-checked locking: the volatile field lets the fast path skip the lock once the
            // instance exists.
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    public AnalyticsManager getManager() {
        return this;
    }

    public SQLiteDatabase getDatabase() {
        // Locks on the class, the same monitor that getInstance and getDao use, so two callers
        // cannot open the database at the same time.
        synchronized (AnalyticsManager.class) {
            // Reopened if it was never opened or was closed elsewhere.
            if (database == null || !database.isOpen()) {
                database = new AppDatabaseHelper(AppContextHolder.getAppContext(), "whats_chat.db", null, 1, 0).getWritableDatabase();
            }
            return database;
        }
    }

    private static volatile MessageDao dao;

    /** The message table access over the same database. */
    public MessageDao getDao() {
        if (dao == null) {
            synchronized (AnalyticsManager.class) {
                if (dao == null) {
                    dao = new MessageDao();
                }
            }
        }
        return dao;
    }
}
