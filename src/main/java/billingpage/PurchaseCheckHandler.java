package billingpage;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** Kind 0: a failure of the subscription page's purchase check is logged; the page stays. */
public final class PurchaseCheckHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;

    public PurchaseCheckHandler(int kind) {
        super(CoroutineExceptionHandler.Key);
        this.kind = kind;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Log.w("PurchaseCheck", "purchase check " + kind + " failed", exception);
    }
}
