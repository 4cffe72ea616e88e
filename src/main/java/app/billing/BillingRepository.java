/*
 * Wraps Play Billing behind blocking calls. queryIsPremium, querySkuDetails and purchaseProduct
 * each enqueue a task on the PublishRequest singleton while holding its lock. Each hands the task
 * a callback holding this repository, a one-count CountDownLatch and an error list, then waits on
 * the latch and rethrows the first recorded BillingException. The queries wait at most 10 seconds;
 * a purchase waits without limit. throwBillingError and throwPurchaseError turn billing messages
 * into numeric BillingException codes. updateIsPurchased keeps isPremium, the persisted
 * "isPremiumUser" preference and every purchaseListeners entry in step.
 */
package app.billing;

import app.billing.model.BillingList;
import callbacks.ToggleListener;
import app.chatstore.AnalyticsManager;
import app.util.ListUtils;
import app.color.ScanState;
import app.dispatch.DispatchRunnable;
import app.dispatch2.TaskRunnable;
import app.errors.BillingException;
import app.listeners.IndexedCallback;
import app.logging.AppLogger;
import app.platform2.ConfigPrefs;
import app.ui.AppContextHolder;
import app.webmessage.TaggedHolder;
import app.work.NetworkRequest;

import billingclient.PublishRequest;
import billingclient.PurchaseRecord;
import billingclient.SkuDetailsQueryTask;
import billingclient.StartBillingTask;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingRepository {

    /**
     * Single-thread executor created by BillingRepositoryHolder; refreshPurchases queues its work
     * here, so refreshes run one at a time.
     */
    public ExecutorService executor;
    /**
     * Holds product details (ProductDetails) that purchaseProduct searches for a matching offer token.
     */
    public CopyOnWriteArrayList listeners;
    /**
     * queryIsPremium returns this after its latch opens, so whatever was written by then is its
     * answer; updateIsPurchased also sets it.
     */
    public boolean isPremium;
    /**
     * While true, refreshPurchases returns without queuing anything.
     */
    public AtomicBoolean isQuerying;
    /**
     * ToggleListener entries told of every premium change by updateIsPurchased; null entries are
     * skipped.
     */
    public CopyOnWriteArraySet purchaseListeners;
    /**
     * purchaseProduct clears this first and returns it once its latch opens.
     */
    public boolean purchaseInProgress;

    /**
     * Always throws. It checks the message in this order: text of response code 3 gives 2007, -3
     * gives 2005, -1 or 2 gives 2006, and the substring "12 #" gives 2004. Anything else falls
     * back to defaultCode, and a null or empty message skips the checks. The first match wins, so
     * a message with both code 3 text and "12 #" becomes 2007.
     */
    public static void throwBillingError(BillingRepository billingRepository, String message, int defaultCode) {
        try {
            // getClass() throws NullPointerException for a null repository, which the catch then
            // rethrows.
            billingRepository.getClass();
            if (!TextUtils.isEmpty(message)) {
                if (message.contains(PublishRequest.responseCodeText(3))) {
                    throw new BillingException(2007, message);
                }
                if (message.contains(PublishRequest.responseCodeText(-3))) {
                    throw new BillingException(2005, message);
                }
                if (message.contains(PublishRequest.responseCodeText(-1)) || message.contains(PublishRequest.responseCodeText(2))) {
                    throw new BillingException(2006, message);
                }
                if (message.contains("12 #")) {
                    throw new BillingException(2004, message);
                }
            }
            throw new BillingException(defaultCode, message);
        } catch (Throwable th) {
            // The catch also traps the BillingException thrown just above. sneakyThrow rethrows it
            // unchanged, so callers get a checked exception this method does not declare.
            throw sneakyThrow(th);
        }
    }

    /**
     * Uses the same checks and order as throwBillingError, then two more: code 7 text gives 2003
     * and code 1 text gives 2002. Everything else, including a null or empty message, gives 2001.
     */
    public static void throwPurchaseError(String message) {
        try {
            if (!TextUtils.isEmpty(message)) {
                if (message.contains(PublishRequest.responseCodeText(3))) {
                    throw new BillingException(2007, message);
                }
                if (message.contains(PublishRequest.responseCodeText(-3))) {
                    throw new BillingException(2005, message);
                }
                if (message.contains(PublishRequest.responseCodeText(-1)) || message.contains(PublishRequest.responseCodeText(2))) {
                    throw new BillingException(2006, message);
                }
                if (message.contains("12 #")) {
                    throw new BillingException(2004, message);
                }
                if (message.contains(PublishRequest.responseCodeText(7))) {
                    throw new BillingException(2003, message);
                }
                if (message.contains(PublishRequest.responseCodeText(1))) {
                    throw new BillingException(2002, message);
                }
            }
            throw new BillingException(2001, message);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the first offer on base plan planId that has no offer id, meaning the base plan
     * entry itself, and carries tag among its offer tags. Returns null when the product has no
     * subscription offers or none match.
     */
    public static SubscriptionOfferDetails findBaseOffer(ProductDetails productDetails, String planId, String tag) {
        List offers = productDetails.getSubscriptionOfferDetails();
        if (offers == null) {
            return null;
        }
        for (SubscriptionOfferDetails purchaseCallback : (List<SubscriptionOfferDetails>) offers) {
            if (purchaseCallback.getBasePlanId().equals(planId) && purchaseCallback.getOfferId() == null && purchaseCallback.getOfferTags().contains(tag)) {
                return purchaseCallback;
            }
        }
        return null;
    }

    /**
     * Returns the first offer on base plan planId whose offer id equals offerId, or null.
     * Base-plan entries have a null offer id and are skipped before equals is called on it.
     */
    public static SubscriptionOfferDetails findOffer(ProductDetails productDetails, String planId, String offerId) {
        List offers = productDetails.getSubscriptionOfferDetails();
        if (offers == null) {
            return null;
        }
        for (SubscriptionOfferDetails purchaseCallback : (List<SubscriptionOfferDetails>) offers) {
            if (purchaseCallback.getOfferId() != null && purchaseCallback.getBasePlanId().equals(planId) && purchaseCallback.getOfferId().equals(offerId)) {
                return purchaseCallback;
            }
        }
        return null;
    }

    /**
     * Sends a purchase query and returns isPremium as AnalyticsManager left it, or rethrows the
     * first error AnalyticsManager recorded in arrayList.
     */
    public final boolean queryIsPremium() throws BillingException {
        ArrayList arrayList = new ArrayList();
        CountDownLatch countDownLatch = new CountDownLatch(1);
        PublishRequest publishRequest = PublishRequest.getInstance();
        Context context = AppContextHolder.application;
        AnalyticsManager analyticsManager = new AnalyticsManager(false, this, countDownLatch, arrayList);
        // logAction and enqueue run under the PublishRequest monitor, the same lock the SKU and
        // purchase flows take.
        synchronized (publishRequest) {
            Context applicationContext = context.getApplicationContext();
            PublishRequest.logAction(applicationContext, "queryPurchase");
            publishRequest.enqueue(applicationContext, new PurchaseRecord(publishRequest, applicationContext, analyticsManager));
        }
        try {
            // await returns false after 10 seconds without a count-down, which is reported as code
            // 2005.
            if (!countDownLatch.await(10L, TimeUnit.SECONDS)) {
                throw new BillingException(2005, "Timeout while waiting for billing data.");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // The interrupt flag is restored before converting to code 1008, so callers further up
            // still see the interruption.
            Thread.currentThread().interrupt();
            throw new BillingException(1008, "Thread was interrupted while waiting for latch.");
        }
        if (!arrayList.isEmpty()) {
            // Only the first recorded error is thrown; any later ones are dropped.
            throw ((BillingException) arrayList.get(0));
        }
        return this.isPremium;
    }

    /**
     * Writes a successful query result through updateIsPurchased.
     */
    public final void checkIsPremiumUser() {
        TaggedHolder taggedHolder = AppLogger.AppSettings;
        try {
            boolean zQueryIsPremium = queryIsPremium();
            updateIsPurchased(zQueryIsPremium);
            taggedHolder.logMessage("BillingRepository checkIsPremiumUser " + zQueryIsPremium);
        } catch (BillingException e) {
            taggedHolder.logMessage("BillingRepository checkIsPremiumUser error" + e);
            int i = e.code;
            // Only codes 2007 and 2004 clear premium. Other failures, such as timeout 2005 or
            // interrupt 1008, leave the stored state as it was.
            if (i == 2007 || i == 2004) {
                updateIsPurchased(false);
            }
        }
    }

    public final void refreshPurchases() {
        if (this.isQuerying.get()) {
            return;
        }
        // DispatchRunnable gets this repository and the argument 25, and runs off the caller's
        // thread.
        DispatchRunnable dispatchRunnable = new DispatchRunnable(this, 25);
        this.executor.execute(dispatchRunnable);
    }

    /**
     * Chooses one subscription product id, queries its details, and waits up to 10 seconds for
     * NetworkRequest to fill map. Returns map, or rethrows the first error NetworkRequest
     * recorded.
     */
    public final HashMap<String, BillingList> querySkuDetails() throws BillingException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        HashMap map = new HashMap();
        ArrayList arrayList = new ArrayList();
        TaggedHolder taggedHolder = AppLogger.AppSettings;
        String iNAPSubString = taggedHolder.getStoredString();
        // A set feature flag wins and gives the ..._138 id. Otherwise a stored "A", "B" or "C"
        // picks the matching 139 id. An empty string, "NONE" or any other value keeps this
        // ..._137_c default. For example, flag off and stored "B" gives
        // file_recovery_9.99_week_139_b.
        String teleprompter = "file_recovery_14.99_month_137_c";
        if (taggedHolder.isFeatureEnabled()) {
            teleprompter = "file_recovery_14.99_month_138";
        } else if (!TextUtils.isEmpty(iNAPSubString) && !TextUtils.equals(iNAPSubString, "NONE")) {
            if (TextUtils.equals(iNAPSubString, "A")) {
                teleprompter = "file_recovery_9.99_week_139_a";
            } else if (TextUtils.equals(iNAPSubString, "B")) {
                teleprompter = "file_recovery_9.99_week_139_b";
            } else if (TextUtils.equals(iNAPSubString, "C")) {
                teleprompter = "file_recovery_14.99_month_139_c";
            }
        }
        // The log shows an empty first id and the chosen id as the second.
        taggedHolder.logMessage("idSubA =;idSubB = ".concat(teleprompter));
        ArrayList arrayList2 = new ArrayList();
        if (!TextUtils.isEmpty("")) {
            arrayList2.add("");
        }
        if (!TextUtils.isEmpty(teleprompter)) {
            arrayList2.add(teleprompter);
        }
        PublishRequest publishRequest = PublishRequest.getInstance();
        Context context = AppContextHolder.getAppContext();
        // NetworkRequest is the callback; it shares this method's result map, latch and error
        // list.
        NetworkRequest networkRequest = new NetworkRequest(0);
        networkRequest.repository = this;
        networkRequest.results = map;
        networkRequest.latch = countDownLatch;
        networkRequest.errors = arrayList;
        synchronized (publishRequest) {
            Context applicationContext = context.getApplicationContext();
            PublishRequest.logAction(applicationContext, "querySkuDetails");
            publishRequest.enqueue(applicationContext, new SkuDetailsQueryTask(publishRequest, arrayList2, applicationContext, networkRequest));
        }
        try {
            if (!countDownLatch.await(10L, TimeUnit.SECONDS)) {
                throw new BillingException(2005, "Timeout while waiting for billing data.");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            throw new BillingException(1008, "Thread was interrupted while waiting for latch.");
        }
        if (!arrayList.isEmpty()) {
            throw ((BillingException) arrayList.get(0));
        }
        return map;
    }

    /**
     * Finds the first product in listeners with an offer whose token equals offerToken, starts the
     * billing flow for it, and waits until ScanState releases the latch. It then rethrows the
     * first recorded error or returns purchaseInProgress. If no product has the offer, it throws
     * code 2001.
     */
    public final boolean purchaseProduct(NewBillingPageActivity newBillingPageActivity, ProductKey productKey, String offerToken) throws BillingException {
        // Cleared first so a value left from an earlier purchase is not returned.
        this.purchaseInProgress = false;
        for (ProductDetails productDetails : (CopyOnWriteArrayList<ProductDetails>) this.listeners) {
            List offers = productDetails.getSubscriptionOfferDetails();
            if (ListUtils.isNotEmpty(offers)) {
                for (SubscriptionOfferDetails purchaseCallback : (List<SubscriptionOfferDetails>) offers) {
                    // equals is called on the argument, so a null offerToken throws
                    // NullPointerException as soon as any product has offers.
                    if (offerToken.equals(purchaseCallback.getOfferToken())) {
                        // The pair carries the product and its matched offer to ScanState.
                        Pair pair = new Pair(productDetails, purchaseCallback);
                        ProductDetails productDetails2 = (ProductDetails) pair.first;
                        ArrayList arrayList = new ArrayList();
                        ArrayList arrayList2 = new ArrayList();
                        // setProductDetails takes the one-time offer's token first; setOfferToken
                        // always overwrites it with offerToken.
                        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        builder.setProductDetails(productDetails2);
                        builder.setOfferToken(offerToken);
                        arrayList2.add(builder.build());
                        CountDownLatch countDownLatch = new CountDownLatch(1);
                        // Single-element arrays let the Firebase listener and the thread write
                        // results back.
                        String[] analyticsHolder = {""};
                        // Neither the Firebase task nor the thread is awaited, so analyticsValue
                        // and taskValue may still hold their initial values when read below.
                        FirebaseAnalytics.getInstance(newBillingPageActivity).a().addOnCompleteListener(new IndexedCallback(analyticsHolder, 20));
                        String[] taskHolder = {""};
                        new Thread(new TaskRunnable(1, newBillingPageActivity, taskHolder)).start();
                        PublishRequest publishRequest = PublishRequest.getInstance();
                        ScanState scanState = new ScanState();
                        scanState.repository = this;
                        scanState.activity = newBillingPageActivity;
                        scanState.productKey = productKey;
                        scanState.pair = pair;
                        scanState.latch = countDownLatch;
                        scanState.errors = arrayList;
                        String analyticsValue = analyticsHolder[0];
                        String taskValue = taskHolder[0];
                        synchronized (publishRequest) {
                            Context applicationContext = newBillingPageActivity.getApplicationContext();
                            PublishRequest.logAction(applicationContext, "startBilling");
                            // The callback is stored on the shared PublishRequest, under its lock,
                            // before StartBillingTask is queued; a later purchase replaces it.
                            publishRequest.pendingCallback = scanState;
                            publishRequest.enqueue(applicationContext, new StartBillingTask(publishRequest, arrayList2, analyticsValue, applicationContext, taskValue, newBillingPageActivity, scanState));
                        }
                        try {
                            // Unlike the two queries, this await has no timeout. It returns only
                            // when ScanState counts down or the thread is interrupted.
                            countDownLatch.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                            throw new BillingException(1008, "Thread was interrupted while waiting for latch.");
                        }
                        if (!arrayList.isEmpty()) {
                            throw ((BillingException) arrayList.get(0));
                        }
                        return this.purchaseInProgress;
                    }
                }
            }
        }
        // Reached when no offer in any product carries offerToken, including when listeners is
        // empty.
        throw new BillingException(2001, "");
    }

    /**
     * When the debug flag is set the value is forced to true, so a false from checkIsPremiumUser
     * would be stored as true.
     */
    public final void updateIsPurchased(boolean isPremiumFresh) {
        TaggedHolder taggedHolder = AppLogger.AppSettings;
        if (taggedHolder.isDebugFlagSet()) {
            isPremiumFresh = true;
        }
        // getLastState always returns true, so the log always shows lastState = true.
        taggedHolder.logMessage("BillingRepository updateIsPurchased [isPurchased]" + isPremiumFresh + "  lastState = " + getLastState());
        this.isPremium = isPremiumFresh;
        // BillingRepositoryHolder reads this preference back when it builds the repository.
        ConfigPrefs.bridgeFactory.get(AppContextHolder.getAppContext()).putBoolean2("isPremiumUser", isPremiumFresh);
        // CopyOnWriteArraySet iterates over a snapshot, so adding or removing listeners inside
        // onToggle does not affect this pass.
        for (ToggleListener listener : (CopyOnWriteArraySet<ToggleListener>) this.purchaseListeners) {
            if (listener != null) {
                listener.onToggle(isPremiumFresh);
            }
        }
    }

    /**
     * isVip, isPremium, isPurchased and isBillingReady all return the same cached flag without
     * contacting billing.
     */
    public final boolean isVip() {
        return isPremium;
    }

    public final boolean isPremium() {
        return isPremium;
    }

    public final boolean isPurchased() {
        return isPremium;
    }

    public final boolean isBillingReady() {
        return isPremium;
    }

    /**
     * Always returns true.
     */
    public final boolean getLastState() {
        return true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable, checked or
        // not, propagates as is. The RuntimeException return type lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
