package billingclient;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's billing client: connects once, then runs queued requests one after another.
 * No store is reachable here: it holds no purchase and offers no product, and a purchase flow
 * ends as billing unavailable.
 */
public final class PublishRequest {

    private static final String TAG = "PublishRequest";
    private static PublishRequest instance;

    /** The listener of the purchase flow that runs now. */
    public Object pendingCallback;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private boolean connected;

    public static synchronized PublishRequest getInstance() {
        if (instance == null) {
            instance = new PublishRequest();
        }
        return instance;
    }

    /** The name of a billing response code, as error messages carry it. */
    public static String responseCodeText(int code) {
        switch (code) {
            case -3: return "SERVICE_TIMEOUT";
            case -2: return "FEATURE_NOT_SUPPORTED";
            case -1: return "SERVICE_DISCONNECTED";
            case 0: return "OK";
            case 1: return "USER_CANCELED";
            case 2: return "SERVICE_UNAVAILABLE";
            case 3: return "BILLING_UNAVAILABLE";
            case 4: return "ITEM_UNAVAILABLE";
            case 5: return "DEVELOPER_ERROR";
            case 6: return "ERROR";
            case 7: return "ITEM_ALREADY_OWNED";
            case 8: return "ITEM_NOT_OWNED";
            case 12: return "NETWORK_ERROR";
            default: return "UNKNOWN_" + code;
        }
    }

    public static void logAction(Context context, String action) {
        Log.i(TAG, action + " (" + context.getPackageName() + ")");
    }

    /** Connects when not yet connected, then runs the request on the billing thread. */
    public void enqueue(Context context, Runnable request) {
        worker.execute(() -> {
            synchronized (PublishRequest.this) {
                if (!connected) {
                    connected = true;
                    logAction(context, "connected");
                }
            }
            request.run();
        });
    }

    /** The purchases the store holds for this user: none. */
    List<Object> queryPurchases(Context context) {
        return new ArrayList<>();
    }

    /** The details the store has for these product ids: none. */
    List<Object> queryProductDetails(Context context, List<String> productIds) {
        return new ArrayList<>();
    }

    /** Code the store answers a purchase flow with. */
    int launchBillingFlow(Context context) {
        return 3;
    }
}
