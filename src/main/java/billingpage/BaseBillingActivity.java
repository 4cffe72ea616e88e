/*
 * Reads the launch extras, binds the shared views, and then loads the products on a background
 * thread. The back and continue buttons hand off to abstract hooks that the page fills in. Closing
 * goes through finishPage, which stops the purchase check, reopens the main screen when the page
 * was shown at launch, and sets the result.
 */
package billingpage;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ads.model.BaseStorageActivity;
import kotlinx.coroutines.Job;
import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.R;
import product.OfferInfo;
import product.ProductInfo;
import app.billing.ProductKey;
import text.StringDecoder;

/**
 * Base of the subscription page: intent flags, the shared views, the back and close flow; the page
 * itself loads the products and runs the purchase.
 */
public abstract class BaseBillingActivity extends BaseStorageActivity {
    // set once a purchase went through; a failed retry after it is not kept pending
    private static volatile boolean purchaseSucceeded;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public View backButton;
    public TextView titleText;
    public TextView tipsText;
    public View tipsView;
    public View retainBanner;
    public View retainLabel;
    public boolean fromSplash;
    public boolean fromOpenAd;
    public boolean productsReady;
    public boolean retainShown;
    public boolean discountShown;
    public boolean showRetainOnBack;
    public boolean purchaseOnBack;
    public boolean skipRetain;
    public boolean finishDirectly;
    public boolean pedding;
    public Job checkJob;

    /**
     * Returns the first non-null offer whose type is the same ProductKey instance as the given
     * one. It returns null for a null product, for null offers, or when nothing matches.
     */
    public static OfferInfo findOffer(ProductInfo product, ProductKey type) {
        if (product == null || product.offers == null) {
            return null;
        }
        for (OfferInfo offer : product.offers) {
            if (offer != null && offer.type == type) {
                return offer;
            }
        }
        return null;
    }

    public static boolean success() {
        return purchaseSucceeded;
    }

    public static void resetSuccess() {
        purchaseSucceeded = false;
    }

    /**
     * Fewer than two colors is skipped, because a linear gradient needs at least two. The gradient
     * runs from x 0 to the measured text width, with the colors spread evenly, and is clamped past
     * the ends.
     */
    public static void applyGradient(TextView view, int[] colors) {
        if (view == null || colors == null || colors.length < 2) {
            return;
        }
        float width = view.getPaint().measureText(view.getText().toString());
        view.getPaint().setShader(new LinearGradient(0f, 0f, width, 0f, colors, null, Shader.TileMode.CLAMP));
        view.invalidate();
    }

    public abstract int getLayoutResId();

    public abstract void selectMonthly();

    public abstract void onPurchaseResult(OfferInfo offer);

    public abstract void startPurchase(boolean isBack);

    public abstract void handleErrorCode(int type);

    public abstract void loadProducts();

    public abstract void logClose();

    public abstract void onSubscriptionBack();

    public abstract void onResumeHook();

    public abstract void restartPurchaseCheck();

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    public void initViews() {
        // Both flags default to false when the intent lacks them; finishPage uses them to decide
        // whether to open the main screen.
        Intent intent = getIntent();
        if (intent != null) {
            fromSplash = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
            fromOpenAd = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
        }
        bindViews();
    }

    public void bindViews() {
        backButton = findViewById(R.id.billing_iv_back);
        titleText = findViewById(R.id.billing_tv_title);
        tipsText = findViewById(R.id.billing_tv_tips);
        tipsView = findViewById(R.id.billing_ll_tips);
        retainBanner = findViewById(R.id.billing_iv_retain);
        retainLabel = findViewById(R.id.billing_tv_retain);
        // Each view is null-checked, so a layout without a back or continue button still binds.
        if (backButton != null) {
            backButton.setOnClickListener(v -> onBackPressedHook());
        }
        View continueButton = findViewById(R.id.billing_tv_continue);
        if (continueButton != null) {
            continueButton.setOnClickListener(v -> restartPurchaseCheck());
        }
    }

    @Override
    public void loadData() {
        // loadProducts runs on a plain thread, not the main one, so anything it does to views has
        // to be posted through mainHandler.
        new Thread(this::loadProducts).start();
    }

    // the retain / discount state changed: redraw the selection
    public void logStateChange(boolean painted) {
        // Only a true value marks the discount as shown; either way the monthly plan is selected
        // and redrawn.
        if (painted) {
            discountShown = true;
        }
        selectMonthly();
    }

    public void launchPurchase(String price, String originPrice, String tag, boolean isBack) {
        // On the first back-triggered purchase the discount is marked shown and monthly is
        // reselected; after that discountShown is true, so later back purchases go straight to the
        // check.
        if (isBack && !discountShown) {
            logStateChange(true);
        }
        restartPurchaseCheck();
    }

    public void onBackPressedHook() {
        onSubscriptionBack();
    }

    public void closePage() {
        logClose();
        finishPage(false);
    }

    public void finishPage(boolean purchased) {
        // Cancelling the check job keeps a purchase check from finishing after the page is gone.
        if (checkJob != null) {
            checkJob.cancel(null);
        }
        // When the page was opened at launch, the main screen is started so that closing it does
        // not leave the app.
        if (fromSplash || fromOpenAd) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // RESULT_OK is set only for a purchase; otherwise the result stays at the activity's
        // default, RESULT_CANCELED.
        if (purchased) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hook runs after super.onResume, so the page's own resume work sees a resumed
        // activity.
        onResumeHook();
    }

    @Override
    public void onDestroy() {
        // Posts still queued on mainHandler are dropped so they never touch a destroyed page.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
