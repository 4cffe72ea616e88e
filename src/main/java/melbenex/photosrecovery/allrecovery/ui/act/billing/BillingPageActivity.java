/*
 * Shows a subscription page with a monthly plan and a weekly plan, and drives the purchase flow
 * from it. loadProducts queries BillingClientHolder.manager, picks the monthly and weekly products
 * by id, fills the price strings and the trial flags, and posts BillingRunnable action 9 to the
 * main handler. bindViews builds the layout and the feature list, selects monthly and renders
 * prices through updatePriceViews; taps on either plan container restyle the selection and tips.
 * onPurchaseResult buys an offer, logs analytics by plan and page state, and maps BillingException
 * codes to posted BillingRunnable actions, clearing the shared purchasing flag in finally. Back
 * presses run through onBackPressedHook and onSubscriptionBack, which choose between purchasing,
 * the retain view, an exit dialog or finishing.
 */
package melbenex.photosrecovery.allrecovery.ui.act.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BillingFeatureAdapter;

import analytics.AnalyticsTracker;
import app.analytics.EventLogger;
import analytics.UserStats;

import app.AppContext;
import base.BaseListAdapter;

import billingpage.BaseBillingActivity;
import billingpage.BillingRunnable;
import billingpage.BillingUiRunnable;
import billingpage.PurchaseCheckHandler;
import billingpage.PurchaseCheckTask;
import billingpage.ViewRunnable;

import callback.ExitCallback;

import java.util.Collections;

import app.util.ListUtils;

import config.FeatureFlags;

import dialog.DiscountDialog;

import app.errors.BillingException;

import melbenex.photosrecovery.allrecovery.R;

import helper.ErrorCodes;
import utils.Logger;
import helper.SubscriptionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.BuildersKt;

import kotlin.LazyKt;

import kotlin.Lazy;

import model.FeatureItem;

import product.OfferInfo;
import product.ProductInfo;

import purchase.BillingClientHolder;
import purchase.BillingManager;
import app.billing.ProductKey;

import androidx.lifecycle.LifecycleOwnerKt;

import text.StringDecoder;

import util.AppUtils;

/**
 * Extends BaseBillingActivity and uses its inherited state (mainHandler, retainShown,
 * discountShown, fromSplash, fromOpenAd, tipsText, tipsView, retainBanner, retainLabel, checkJob).
 * Both plan containers register this activity as their click listener.
 */
public final class BillingPageActivity extends BaseBillingActivity implements View.OnClickListener {
    public static final int DEFAULT_CODE = 0;
    /**
     * View references are filled in bindViews; findViewById returns null when the chosen layout
     * lacks an id, which is why most uses below are null-checked.
     */
    public View monthlyContainer;
    public View weeklyContainer;
    public RecyclerView resultList;
    public TextView monthlyPriceText;
    public TextView weeklyPriceText;
    public TextView monthlyOriginPriceText;
    public TextView monthlyTitleText;
    public TextView weeklyTitleText;
    public ImageView weeklySelectedIcon;
    public ImageView monthlySelectedIcon;
    public TextView monthlyDiscountText;
    /**
     * Set by loadProducts from the queried product map; both must be found before any price string
     * or trial flag is updated.
     */
    public ProductInfo monthlyProduct;
    public ProductInfo weeklyProduct;
    /**
     * Recomputed by loadProducts from the monthly offers' ProductKey: 3-day trial keys set
     * hasMonthlyTrial, 14-day keys set hasTrial14Days, 30-day keys set hasTrial30Days. Until one
     * of them is true, finishLoading does nothing and back presses are ignored.
     */
    public boolean hasMonthlyTrial;
    public boolean hasTrial14Days;
    public boolean hasTrial30Days;
    /**
     * Display strings read by updatePriceViews and startPurchase: monthlyPriceLabel is the
     * struck-through original price, monthlyName feeds the save label, and the two values are the
     * current prices.
     */
    public String monthlyPriceLabel = StringDecoder.decode("", "");
    public String monthlyPriceValue = StringDecoder.decode("", "");
    public String weeklyPriceValue = StringDecoder.decode("", "");
    public String monthlyName = StringDecoder.decode("", "");
    /**
     * Evaluated once on first access; the value selects one of the product id pairs in
     * loadProducts and the analytics source in onCreate.
     */
    public final Lazy featureEnabled = LazyKt.lazy(FeatureFlags.ENABLED);
    /**
     * True while a purchase is in flight. onPurchaseResult resets it on every exit path, and
     * restartPurchaseCheck launches no new check while it holds.
     */
    public final AtomicBoolean purchasing = new AtomicBoolean(false);

    /**
     * Looks up the offer of the given type on the product. On a miss it calls loadProducts once
     * and looks again. If the offer is still absent and the activity is alive, it posts
     * BillingRunnable action 0 to the main handler and returns null; a destroyed activity also
     * gets null but nothing is posted.
     */
    public static final OfferInfo findOfferOrReload(BillingPageActivity activity, ProductInfo product, ProductKey type) {
        OfferInfo offer = BaseBillingActivity.findOffer(product, type);
        if (offer == null) {
            // products may be stale, reload them once and look again
            activity.loadProducts();
            offer = BaseBillingActivity.findOffer(product, type);
            if (offer == null) {
                if (AppUtils.isDestroyed(activity)) {
                    offer = null;
                } else {
                    activity.mainHandler.post(new BillingRunnable(activity, 0));
                }
            }
        }
        return offer;
    }

    /**
     * Acts only once at least one trial flag is set. It pads loading to 2.2 s measured from
     * startTime: a start 500 ms ago sleeps 1700 ms, one 3000 ms ago does not sleep. Then it marks
     * productsReady, runs BillingUiRunnable action 3 on the UI thread and removes pending message
     * 200. Because it blocks with Thread.sleep, it must not run on the main thread.
     */
    public static final void finishLoading(BillingPageActivity activity, long startTime) {
        if (activity.hasMonthlyTrial || activity.hasTrial14Days || activity.hasTrial30Days) {
            try {
                // keep the loading state visible for at least 2.2 seconds
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed < 2200L) {
                    Thread.sleep(2200 - elapsed);
                }
                activity.productsReady = true;
                activity.runOnUiThread(new BillingUiRunnable(activity, 3));
                activity.mainHandler.removeMessages(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * true uses the taller dp_45 bottom margin that selectMonthly applies in retain mode; false
     * restores dp_35 when weekly is tapped. The params are cast to MarginLayoutParams, so the
     * container's parent must supply margin params.
     */
    public final void setBottomMargin(boolean isMargin) {
        if (isMargin) {
            ViewGroup.LayoutParams layoutVGroup = monthlyContainer != null ? monthlyContainer.getLayoutParams() : null;
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutVGroup;
            margin.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_45);
            if (monthlyContainer != null) {
                monthlyContainer.setLayoutParams(margin);
            }
        } else {
            ViewGroup.LayoutParams layoutVGroup = monthlyContainer != null ? monthlyContainer.getLayoutParams() : null;
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutVGroup;
            margin.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_35);
            if (monthlyContainer != null) {
                monthlyContainer.setLayoutParams(margin);
            }
        }
    }

    /**
     * Unboxes the lazily computed flag; the first call triggers its evaluation.
     */
    public final boolean isFeatureEnabled() {
        return (Boolean) featureEnabled.getValue();
    }


    /**
     * Picks one of three layouts: the adjust layout when AppUtils.isAdjustUser() holds, otherwise
     * the long variant on long screens, otherwise the default one.
     */
    @Override
    public final int getLayoutResId() {

        String str1 = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        AppUtils.isAdjustUser();
        Logger.log(str1);
        if (AppUtils.isAdjustUser()) {
            return R.layout.activity_adjust_billing_page;
        } else {
            if (AppUtils.isLongScreen(this)) {
                return R.layout.activity_billing_page_long;
            }
            return R.layout.activity_billing_page;
        }
    }

    @Override
    public final void bindViews() {
        // The base binding runs first; the inherited views used below (backButton, titleText) are
        // then read from the activity.
        super.bindViews();
        monthlyContainer = findViewById(R.id.billing_ll_monthly_container);
        weeklyContainer = findViewById(R.id.billing_ll_weekly_container);
        resultList = findViewById(R.id.billing_rv_result);
        monthlyPriceText = findViewById(R.id.billing_tv_monthly_price);
        weeklyPriceText = findViewById(R.id.billing_tv_weekly_price);
        monthlyOriginPriceText = findViewById(R.id.billing_tv_monthly_origin_price);
        monthlyTitleText = findViewById(R.id.billing_tv_monthly_title);
        weeklyTitleText = findViewById(R.id.billing_tv_weekly_title);
        weeklySelectedIcon = findViewById(R.id.billing_iv_weekly_selected_right);
        monthlySelectedIcon = findViewById(R.id.billing_iv_monthly_selected_right);
        monthlyDiscountText = findViewById(R.id.billing_tv_monthly_price_discount);

        // RTL layouts get the mirrored selection check on both plan icons.
        if (AppUtils.isRtl(this)) {
            if (weeklySelectedIcon != null) {
                weeklySelectedIcon.setImageResource(R.drawable.ic_subscription_select_rtl);
            }
            if (monthlySelectedIcon != null) {
                monthlySelectedIcon.setImageResource(R.drawable.ic_subscription_select_rtl);
            }
        } else {
            if (weeklySelectedIcon != null) {
                weeklySelectedIcon.setImageResource(R.drawable.ic_subscription_select);
            }
            if (monthlySelectedIcon != null) {
                monthlySelectedIcon.setImageResource(R.drawable.ic_subscription_select);
            }
        }
        // The adjust layout tunes three margins by screen length: long screens use dp_46 list
        // bottom, dp_60 back-button top and dp_18 title top; others use dp_12, dp_24 and dp_12.
        // The casts require each of these views to sit inside a LinearLayout.
        if (AppUtils.isAdjustUser()) {
            ViewGroup.LayoutParams layoutParams = resultList != null ? resultList.getLayoutParams() : null;
            LinearLayout.LayoutParams llLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            ViewGroup.LayoutParams backLayoutParams = backButton != null ? backButton.getLayoutParams() : null;
            LinearLayout.LayoutParams backLllayoutParams = (LinearLayout.LayoutParams) backLayoutParams;
            ViewGroup.LayoutParams adsLayoutParams = titleText != null ? titleText.getLayoutParams() : null;
            LinearLayout.LayoutParams adsLLLayoutParams = (LinearLayout.LayoutParams) adsLayoutParams;

            if (AppUtils.isLongScreen(this)) {
                llLayoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_46);
                backLllayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_60);
                adsLLLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_18);
            } else {
                llLayoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
                backLllayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_24);
                adsLLLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
            }

            if (resultList != null) {
                resultList.setLayoutParams(llLayoutParams);
            }
            if (backButton != null) {
                backButton.setLayoutParams(backLllayoutParams);
            }
            if (titleText != null) {
                titleText.setLayoutParams(adsLLLayoutParams);
            }

            // The action on the status placeholder is posted to the view's queue, so it runs after
            // bindViews returns instead of during binding.
            View viewFaker = findViewById(R.id.billing_v_faker_status);
            viewFaker.post(new ViewRunnable(1, this, viewFaker));
        }
        int[] colors = new int[]{
                getResources().getColor(R.color.color_100_047BFF_FFF1BD),
                getResources().getColor(R.color.color_100_1157FF_FDFFE6),
                getResources().getColor(R.color.color_100_1C38FF_FFF1BD),

        };
        // The title text gets a three-stop gradient; plan titles and prices use the same
        // applyGradient helper on selection changes.
        applyGradient(titleText, colors);
        if (resultList != null) {
            resultList.setLayoutManager(new LinearLayoutManager(this));
        }

        if (monthlyContainer != null) {
            monthlyContainer.setOnClickListener(this);
        }
        if (weeklyContainer != null) {
            weeklyContainer.setOnClickListener(this);
        }
        // The adapter flag is true only for adjust users on long screens, matching the long adjust
        // layout.
        BaseListAdapter adapter = new BillingFeatureAdapter(AppUtils.isAdjustUser() && AppUtils.isLongScreen(this));
        if (resultList != null) {
            resultList.setAdapter(adapter);
        }
        // Four fixed feature strings fill the list, in this display order.
        FeatureItem s1 = new FeatureItem(getString(R.string.txt_tr_service_tab_text_21));
        FeatureItem s2 = new FeatureItem(getString(R.string.txt_tr_service_tab_text_16));
        FeatureItem s3 = new FeatureItem(getString(R.string.txt_tr_service_tab_text_16_1));
        FeatureItem s4 = new FeatureItem(getString(R.string.txt_tr_service_tab_text_23));
        List<FeatureItem> data = new ArrayList<>();

        data.add(s1);
        data.add(s2);
        data.add(s3);
        data.add(s4);
        adapter.setData(data);

        // Monthly starts selected; updatePriceViews then shows whatever the price fields currently
        // hold, which are the field initializers until loadProducts has assigned them.
        selectMonthly();
        updatePriceViews();
    }

    @Override
    public void onClick(View v) {
        // Only the two plan containers are handled; clicks from any other view id fall through
        // both branches and do nothing.
        int vId = v.getId();
        if (vId == R.id.billing_ll_monthly_container) {
            // The first tap on a plan only selects it; tapping the plan that is already selected
            // also restarts the purchase check.
            if (monthlyContainer != null && monthlyContainer.isSelected()) {
                restartPurchaseCheck();
            }
            selectMonthly();
            // Tips follow the same rules as updatePriceViews: adjust users get one fixed text,
            // others get the trial text only when a 3-day monthly trial exists.
            if (AppUtils.isAdjustUser()) {
                if (tipsText != null) {
                    tipsText.setText(getString(R.string.txt_tr_purchase_tips_26));
                }
            } else {
                if (hasMonthlyTrial) {
                    if (tipsText != null) {
                        tipsText.setText(getString(R.string.txt_tr_purchase_tips_11, StringDecoder.decode("", "")));
                    }
                } else {
                    if (tipsText != null) {
                        tipsText.setText(getString(R.string.txt_tr_purchase_tips_6));
                    }
                }
            }

        } else if (vId == R.id.billing_ll_weekly_container) {
            if (weeklyContainer != null && weeklyContainer.isSelected()) {
                restartPurchaseCheck();
            }
            // The weekly branch is selectMonthly with the roles swapped: weekly title and price
            // get the two-colour gradients, while the monthly ones get single-colour pairs that
            // render flat.
            int[] weekTConvertColors = new int[]{
                    getResources().getColor(R.color.color_100_0380FF_white),
                    getResources().getColor(R.color.color_100_1C37FF_white)
            };

            int[] weekPConvertColors = new int[]{
                    getResources().getColor(R.color.color_100_0283FF_FFEE59),
                    getResources().getColor(R.color.color_100_1C37FF_FFBA52)
            };

            int[] monthTConvertColors = new int[]{
                    getResources().getColor(R.color.color_100_black_white),
                    getResources().getColor(R.color.color_100_black_white)
            };

            int[] monthPConvertColors = new int[]{
                    getResources().getColor(R.color.color_100_black_60_white),
                    getResources().getColor(R.color.color_100_black_60_white)
            };
            if (monthlyContainer != null) {
                monthlyContainer.setSelected(false);
            }
            if (weeklyContainer != null) {
                weeklyContainer.setSelected(true);
            }
            applyGradient(weeklyTitleText, weekTConvertColors);
            applyGradient(weeklyPriceText, weekPConvertColors);
            applyGradient(monthlyTitleText, monthTConvertColors);
            applyGradient(monthlyPriceText, monthPConvertColors);
            if (monthlySelectedIcon != null) {
                monthlySelectedIcon.setVisibility(View.GONE);
            }
            if (weeklySelectedIcon != null) {
                weeklySelectedIcon.setVisibility(View.VISIBLE);
            }

            // Outside retain mode only the tips are shown. In retain mode the banner and label
            // hide, tips come back and the margin drops to dp_35, undoing what selectMonthly did.
            if (!retainShown) {
                if (tipsView != null) {
                    tipsView.setVisibility(View.VISIBLE);
                }
            } else {
                if (retainBanner != null) {
                    retainBanner.setVisibility(View.GONE);
                }
                if (retainLabel != null) {
                    retainLabel.setVisibility(View.GONE);
                }
                if (tipsView != null) {
                    tipsView.setVisibility(View.VISIBLE);
                }
                setBottomMargin(false);
            }
            // Weekly never shows the trial tip, so the text depends only on the user type.
            if (tipsText != null) {
                tipsText.setText(AppUtils.isAdjustUser() ? getString(R.string.txt_tr_purchase_tips_26) : getString(R.string.txt_tr_purchase_tips_6));
            }
        }

    }

    /**
     * Writes prices from the string fields into the views. When the original-price view is missing
     * it returns before updating anything, including the two price texts.
     */
    public final void updatePriceViews() {
        if (monthlyOriginPriceText == null) {
            return;
        }
        if (monthlyPriceText != null) {
            monthlyPriceText.setText(getString(R.string.str_per_month_price, monthlyPriceValue));
        }
        if (weeklyPriceText != null) {
            weeklyPriceText.setText(getString(R.string.str_per_week_price, weeklyPriceValue));
        }
        // Adjust users get no discount badge; the original-price slot holds trial text when a
        // 3-day trial exists and is cleared otherwise.
        if (AppUtils.isAdjustUser()) {
            if (monthlyDiscountText != null) {
                monthlyDiscountText.setVisibility(View.GONE);
            }
            if (hasMonthlyTrial) {
                monthlyOriginPriceText.setText(getString(R.string.str_trial3days_date, StringDecoder.decode("", "")));
            } else {
                monthlyOriginPriceText.setText("");
            }
        } else {
            if (monthlyDiscountText != null) {
                monthlyDiscountText.setVisibility(View.VISIBLE);
            }
            // The flags are OR-ed into the existing paint flags, adding strike-through and
            // anti-aliasing without clearing flags already set.
            monthlyOriginPriceText.setPaintFlags(monthlyOriginPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            monthlyOriginPriceText.setText(getString(R.string.str_per_month_price, monthlyPriceLabel));
            // The trial tip appears only while monthly is selected and a 3-day trial exists; any
            // other state gets the plain tip.
            if (hasMonthlyTrial && monthlyContainer != null && monthlyContainer.isSelected()) {
                if (tipsText != null) {
                    tipsText.setText(getString(R.string.txt_tr_purchase_tips_11, StringDecoder.decode("", "")));
                }
            } else {
                if (tipsText != null) {
                    tipsText.setText(getString(R.string.txt_tr_purchase_tips_6));
                }
            }

            if (monthlyDiscountText != null) {
                monthlyDiscountText.setText(getString(R.string.str_monthly_save, monthlyName));
            }
            // The dialog is looked up only after it has been shown. The instanceof check also
            // rejects a missing fragment, since null is never an instance, and the dialog is
            // refreshed with the current monthly price.
            if (discountShown) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(StringDecoder.decode("", ""));
                if (fragment instanceof DiscountDialog) {
                    DiscountDialog discountDialog = (DiscountDialog) fragment;
                    discountDialog.price = monthlyPriceValue;
                    discountDialog.refresh();
                }
            }
        }
    }

    /**
     * Highlights the monthly plan with two-colour gradients and flattens the weekly texts with
     * single-colour pairs. In retain mode the banner and label appear, tips turn INVISIBLE so they
     * keep their layout space, and the bottom margin grows to dp_45.
     */
    @Override
    public final void selectMonthly() {
        int[] monthTConvertColors = new int[]{
                getResources().getColor(R.color.color_100_0380FF_white),
                getResources().getColor(R.color.color_100_1C37FF_white)
        };
        int[] monthPConvertColors = new int[]{
                getResources().getColor(R.color.color_100_0283FF_FFEE59),
                getResources().getColor(R.color.color_100_1C37FF_FFBA52)
        };
        int[] weekTConvertColors = new int[]{
                getResources().getColor(R.color.color_100_black_white),
                getResources().getColor(R.color.color_100_black_white)
        };
        int[] weekPConvertColors = new int[]{
                getResources().getColor(R.color.color_100_black_60_white),
                getResources().getColor(R.color.color_100_black_60_white)
        };
        if (monthlyContainer != null) {
            monthlyContainer.setSelected(true);
        }
        if (weeklyContainer != null) {
            weeklyContainer.setSelected(false);
        }
        applyGradient(monthlyTitleText, monthTConvertColors);
        applyGradient(monthlyPriceText, monthPConvertColors);
        applyGradient(weeklyTitleText, weekTConvertColors);
        applyGradient(weeklyPriceText, weekPConvertColors);
        if (monthlySelectedIcon != null) {
            monthlySelectedIcon.setVisibility(View.VISIBLE);
        }
        if (weeklySelectedIcon != null) {
            weeklySelectedIcon.setVisibility(View.GONE);
        }
        if (!retainShown) {
            if (tipsView != null) {
                tipsView.setVisibility(View.VISIBLE);
            }
        } else {
            if (retainBanner != null) {
                retainBanner.setVisibility(View.VISIBLE);
            }
            if (retainLabel != null) {
                retainLabel.setVisibility(View.VISIBLE);
            }
            if (tipsView != null) {
                tipsView.setVisibility(View.INVISIBLE);
            }
            setBottomMargin(true);
        }
    }

    /**
     * Returns at once, clearing purchasing, when the activity is destroyed. Otherwise it asks the
     * billing manager to buy the offer's type and token; localPurchase must not be null because
     * toString is called on it. When purchase returns true, the manager is flagged to refresh,
     * events are logged and action 5 is posted; a false result logs and posts nothing.
     */
    @Override
    public final void onPurchaseResult(OfferInfo localPurchase) {
        Handler handler = mainHandler;
        StringDecoder.decode("", "");
        boolean destroyed = AppUtils.isDestroyed(this);
        AtomicBoolean purchasing = this.purchasing;
        if (destroyed) {
            purchasing.set(false);
            return;
        }
        try {
            String logTagCurrentProduct = StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            localPurchase.toString();
            Logger.log(logTagCurrentProduct);
            BillingManager manager = BillingClientHolder.manager;
            boolean noError = manager.purchase(this, localPurchase.type, localPurchase.offerToken);

            if (noError) {
                manager.setNeedRefresh(true);
                // The logged plan is taken from which container is selected at this moment, not
                // from the offer's type.
                if (monthlyContainer != null && monthlyContainer.isSelected()) {
                    //月订阅
                    if (AppUtils.isAdjustUser()) {
                        int mode = EventLogger.MODE;
                        EventLogger.logEvent(this, StringDecoder.decode("", ""));
                    } else {
                        // Purchases that came from splash log an extra event for new users, in
                        // both the monthly and the weekly branch.
                        if (fromSplash) {
                            Context context = AppContext.get();
                            int mode = EventLogger.MODE;
                            EventLogger.logEvent(context, StringDecoder.decode("", ""));
                            if (UserStats.isNewUser(this)) {
                                EventLogger.logEvent(AppContext.get(), StringDecoder.decode("", ""));
                            }
                        } else {
                            Context context = AppContext.get();
                            int mode = EventLogger.MODE;
                            EventLogger.logEvent(context, StringDecoder.decode("", ""));
                        }
                        // Monthly page tracking has three cases; discount wins over retain, so
                        // retain-only applies only when no discount is shown.
                        if (retainShown && !discountShown) {
                            Context context = AppContext.get();
                            boolean showA = !fromSplash;
                            boolean openAd = fromOpenAd;
                            AnalyticsTracker.INSTANCE.trackPage(StringDecoder.decode("", ""), context, showA, openAd);
                        } else if (discountShown) {
                            Context context = AppContext.get();
                            boolean showA = !fromSplash;
                            boolean openAd = fromOpenAd;
                            AnalyticsTracker.INSTANCE.trackPage(StringDecoder.decode("", ""), context, showA, openAd);
                        } else {
                            Context context = AppContext.get();
                            boolean showA = !fromSplash;
                            boolean openAd = fromOpenAd;
                            AnalyticsTracker.INSTANCE.trackPage(StringDecoder.decode("", ""), context, showA, openAd);
                        }
                    }
                } else {
                    //周订阅
                    if (AppUtils.isAdjustUser()) {
                        int mode = EventLogger.MODE;
                        EventLogger.logEvent(this, StringDecoder.decode("", ""));
                    } else {
                        if (fromSplash) {
                            Context context = AppContext.get();
                            int mode = EventLogger.MODE;
                            EventLogger.logEvent(context, StringDecoder.decode("", ""));
                            if (UserStats.isNewUser(this)) {
                                EventLogger.logEvent(AppContext.get(), StringDecoder.decode("", ""));
                            }
                        } else {
                            Context context = AppContext.get();
                            int mode = EventLogger.MODE;
                            EventLogger.logEvent(context, StringDecoder.decode("", ""));
                        }
                        // Weekly tracking distinguishes retain from plain only; the discount state
                        // is not consulted here.
                        if (retainShown) {
                            Context context = AppContext.get();
                            boolean showA = !fromSplash;
                            boolean openAd = fromOpenAd;
                            AnalyticsTracker.INSTANCE.trackPage(StringDecoder.decode("", ""), context, showA, openAd);
                        } else {
                            Context context = AppContext.get();
                            boolean showA = !fromSplash;
                            boolean openAd = fromOpenAd;
                            AnalyticsTracker.INSTANCE.trackPage(StringDecoder.decode("", ""), context, showA, openAd);
                        }
                    }
                }
                handler.post(new BillingRunnable(this, 5));
            }
        } catch (BillingException e) {
            String logTagChangedProduct = StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            e.toString();
            Logger.log(logTagChangedProduct);
            // A destroyed activity stops here; the finally block still clears purchasing.
            if (AppUtils.isDestroyed(this)) {
                purchasing.set(false);
                return;
            }
            // If success() is false, pedding is set for later handling; otherwise the success
            // state is reset.
            if (!BaseBillingActivity.success()) {
                pedding = true;
            } else {
                BaseBillingActivity.resetSuccess();
            }
            // Codes 2002, 2006, 2007 and 2008 post BillingRunnable actions 8, 7, 6 and 7. Code
            // 2003 instead flags a refresh and schedules a retry; 2007 also clears the refresh
            // flag. Any other code is only logged.
            switch (e.code) {
                case 2002:
                    handler.post(new BillingRunnable(this, 8));
                    break;
                case 2003:
                    BillingClientHolder.manager.setNeedRefresh(true);
                    scheduleRetry();
                    break;
                case 2006:
                case 2008:
                    handler.post(new BillingRunnable(this, 7));
                    break;
                case 2007:
                    BillingClientHolder.manager.setNeedRefresh(false);
                    handler.post(new BillingRunnable(this, 6));
                    break;
                default:
                    break;
            }
        } finally {
            purchasing.set(false);
        }
    }

    /**
     * Always launches with the monthly price values, whatever is selected, and then moves the UI
     * to monthly if weekly was selected. isBack is passed through unchanged.
     */
    @Override
    public final void startPurchase(boolean isBack) {
        launchPurchase(monthlyPriceValue, monthlyPriceLabel, "", isBack);
        if (monthlyContainer != null && !monthlyContainer.isSelected()) {
            selectMonthly();
        }
    }

    @Override
    public final void handleErrorCode(int type) {
        // Codes accepted by ErrorCodes.isIgnored end handling at once.
        if (ErrorCodes.isIgnored(type)) {
            return;
        }
        if (!discountShown) {
            logTrackingEvents();
        }
        // For non-adjust users, an available 30-day trial offer turns the close into a monthly
        // purchase attempt instead.
        if (canShowTrialOffer() && !AppUtils.isAdjustUser()) {
            startPurchase(false);
            return;
        }
        // When closing from a non-splash entry, discount and retain states shown on this page are
        // recorded as 1 before closePage runs.
        if (discountShown && !fromSplash) {
            SubscriptionHelper.setDiscountState(1);
        }
        if (retainShown && !fromSplash) {
            SubscriptionHelper.setRetainState(1);
        }
        closePage();
    }

    /**
     * Runs the base handling, then tracks a page event; showA is true exactly when the page was
     * not opened from splash.
     */
    @Override
    public final void logStateChange(boolean painted) {
        super.logStateChange(painted);
        Context context = AppContext.get();
        boolean showA = !fromSplash;
        boolean openAd = fromOpenAd;
        AnalyticsTracker.INSTANCE.trackPage(StringDecoder.decode("", ""), context, showA, openAd);
    }

    /**
     * Posts action 1 now and action 2 after 1000 ms, both on the main handler.
     */
    public final void scheduleRetry() {
        mainHandler.post(new BillingRunnable(this, 1));
        mainHandler.postDelayed(new BillingRunnable(this, 2), 1000L);
    }

    /**
     * Queries products into a local map. On BillingException the map stays empty, so both lookups
     * miss and the method returns early; code 2003 also flags the manager to refresh.
     */
    @Override
    public final void loadProducts() {
        HashMap<String, ProductInfo> productsMap = new HashMap<>();
        try {
            HashMap<String, ProductInfo> products = BillingClientHolder.manager.queryProducts();
            StringDecoder.decode("", "");
            productsMap.putAll(products);
            String xeLog = StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            productsMap.toString();
            Logger.log(xeLog);
        } catch (BillingException e) {
            e.printStackTrace();
            int errorCode = e.code;
            if (2003 == errorCode) {
                BillingClientHolder.manager.setNeedRefresh(true);
            }
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String monthlyId;
        String wlrrId;
        // One of three id pairs is chosen: adjust users first, then the feature flag, then the
        // default pair.
        if (AppUtils.isAdjustUser()) {
            monthlyId = StringDecoder.decode("", "");
            wlrrId = StringDecoder.decode("", "");
        } else if (isFeatureEnabled()) {
            monthlyId = StringDecoder.decode("", "");
            wlrrId = StringDecoder.decode("", "");
        } else {
            monthlyId = StringDecoder.decode("", "");
            wlrrId = StringDecoder.decode("", "");
        }
        monthlyProduct = productsMap.get(monthlyId);
        weeklyProduct = productsMap.get(wlrrId);
        // A missing product, or an empty offer list on either side, returns without touching the
        // price fields or trial flags and without posting action 9.
        if (monthlyProduct == null || weeklyProduct == null) {
            return;
        }
        List<OfferInfo> monthPurchases = monthlyProduct.offers != null ? monthlyProduct.offers : Collections.<OfferInfo>emptyList();
        List<OfferInfo> weekPurchases = weeklyProduct.offers != null ? weeklyProduct.offers : Collections.<OfferInfo>emptyList();
        if (ListUtils.isEmpty(monthPurchases) || ListUtils.isEmpty(weekPurchases)) {
            return;
        }
        // Trial flags are reset only once valid offers exist, so a failed reload keeps the
        // previous flags.
        hasMonthlyTrial = false;
        hasTrial14Days = false;
        hasTrial30Days = false;

        // A missing discount or original price becomes an empty string.
        monthlyName = monthlyProduct != null && monthlyProduct.discount != null ? monthlyProduct.discount : "";
        monthlyPriceLabel = monthlyProduct != null && monthlyProduct.originPrice != null ? monthlyProduct.originPrice : "";
        // The weekly price comes from the last non-null offer with a week key; later matches
        // overwrite earlier ones and other keys are skipped.
        for (OfferInfo pur : weekPurchases) {
            if (pur == null) {
                continue;
            }
            ProductKey finalType = pur.type;
            if (ProductKey.WEEK == finalType
                    || ProductKey.WEEK_A == finalType
                    || ProductKey.WEEK_B == finalType
                    || ProductKey.WEEK_C == finalType
                    || ProductKey.WEEK_C1 == finalType
                    || ProductKey.WEEK_C2 == finalType
                    || ProductKey.WEEK_C3 == finalType
                    || ProductKey.WEEK_D == finalType
                    || ProductKey.WEEK_ADJUST == finalType
                    || ProductKey.UI_WEEK_D == finalType
            ) {
                weeklyPriceValue = pur.price;
            }
        }
        // The monthly price is overwritten by every non-null offer whatever its key, so it ends as
        // the last offer's price. The trial flags accumulate across offers: [MONTH_A_TRIAL_3D,
        // MONTH_A_TRIAL_14D] sets both hasMonthlyTrial and hasTrial14Days.
        for (OfferInfo pur : monthPurchases) {
            if (pur == null) {
                continue;
            }

            monthlyPriceValue = pur.price;
            ProductKey finalType = pur.type;
            if (ProductKey.MONTH_TRIAL_3D == finalType
                    || ProductKey.MONTH_A_TRIAL_3D == finalType
                    || ProductKey.MONTH_B_TRIAL_3D == finalType
                    || ProductKey.MONTH_C_TRIAL_3D == finalType
                    || ProductKey.MONTH_C_TRIAL_3D1 == finalType
                    || ProductKey.MONTH_C_TRIAL_3D2 == finalType
                    || ProductKey.MONTH_C_TRIAL_3D3 == finalType
                    || ProductKey.MONTH_D_TRIAL_3D == finalType
                    || ProductKey.MONTH_ADJUST_TRIAL_3D == finalType
                    || ProductKey.UI_MONTH_D_TRIAL_3D == finalType    ) {
                hasMonthlyTrial = true;
                String logTagMonthTrial3D = StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Objects.toString(finalType);
                Logger.log(logTagMonthTrial3D);
            }

            if (ProductKey.MONTH_A_TRIAL_14D == finalType
                    || ProductKey.MONTH_C_TRIAL_14D == finalType
                    || ProductKey.MONTH_C_TRIAL_14D1 == finalType
                    || ProductKey.MONTH_C_TRIAL_14D2 == finalType
                    || ProductKey.MONTH_C_TRIAL_14D3 == finalType
                    || ProductKey.UI_MONTH_D_TRIAL_14D == finalType) {
                hasTrial14Days = true;
                String logTagTrial14Days = StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Objects.toString(finalType);
                Logger.log(logTagTrial14Days);
            }

            if (ProductKey.MONTH_B_TRIAL_30D == finalType
                    || ProductKey.MONTH_C_TRIAL_30D == finalType
                    || ProductKey.MONTH_C_TRIAL_30D1 == finalType
                    || ProductKey.MONTH_C_TRIAL_30D2 == finalType
                    || ProductKey.MONTH_C_TRIAL_30D3 == finalType
                    || ProductKey.UI_MONTH_D_TRIAL_30D == finalType) {
                hasTrial30Days = true;
                String logTagTrial30Days = StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Objects.toString(finalType);
                Logger.log(logTagTrial30Days);
            }
        }

        // Posted only after a full parse, so the early returns never trigger this action.
        mainHandler.post(new BillingRunnable(this, 9));
    }

    /**
     * Logs one event, plus a new-user event when the page came from splash. Adjust users stop
     * there; others also track one of four page events chosen by retain state and splash origin.
     */
    public final void logTrackingEvents() {
        if (fromSplash) {
            Context context = AppContext.get();
            int mode = EventLogger.MODE;
            EventLogger.logEvent(context, StringDecoder.decode("", ""));
            if (UserStats.isNewUser(this)) {
                EventLogger.logEvent(AppContext.get(), StringDecoder.decode("", ""));
            }
        } else {
            Context context = AppContext.get();
            int mode = EventLogger.MODE;
            EventLogger.logEvent(context, StringDecoder.decode("", ""));
        }
        if (AppUtils.isAdjustUser()) {
            return;
        }
        if (retainShown) {
            Context context = AppContext.get();
            boolean showA = !fromSplash;
            boolean openAd = fromOpenAd;
            AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
            if (showA) {
                tracker.trackPage(StringDecoder.decode("", ""), context, showA, openAd);
            } else {
                tracker.trackPage(StringDecoder.decode("", ""), context, showA, openAd);
            }
        } else {
            Context context = AppContext.get();
            boolean showA = !fromSplash;
            boolean openAd = fromOpenAd;
            AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
            if (showA) {
                tracker.trackPage(StringDecoder.decode("", ""), context, showA, openAd);
            } else {
                tracker.trackPage(StringDecoder.decode("", ""), context, showA, openAd);
            }
        }
    }

    /**
     * Logs the close event, with an extra new-user event for splash entries. Adjust users log one
     * more event; others track a page only when neither retain nor discount is shown.
     */
    @Override
    public final void logClose() {
        if (fromSplash) {
            int mode = EventLogger.MODE;
            EventLogger.logEvent(this, StringDecoder.decode("", ""));
            if (UserStats.isNewUser(this)) {
                EventLogger.logEvent(this, StringDecoder.decode("", ""));
            }
        } else {
            int mode = EventLogger.MODE;
            EventLogger.logEvent(this, StringDecoder.decode("", ""));
        }
        if (AppUtils.isAdjustUser()) {
            EventLogger.logEvent(this, StringDecoder.decode("", ""));
        } else if (!retainShown && !discountShown) {
            boolean showA = !fromSplash;
            boolean openAd = fromOpenAd;
            AnalyticsTracker.INSTANCE.trackPage(StringDecoder.decode("", ""), this, showA, openAd);
        }
    }

    /**
     * && binds tighter than ||, so the result requires no discount shown and a 30-day trial, plus
     * either a non-splash entry or a splash entry with a nonzero retain count, no retain banner
     * view and retain enabled. For example, fromSplash false, hasTrial30Days true and
     * discountShown false gives true.
     */
    public final boolean canShowTrialOffer() {
        return !discountShown && hasTrial30Days
                && (!fromSplash || SubscriptionHelper.getRetainCount() != 0 && retainBanner == null && SubscriptionHelper.isRetainEnabled());
    }

    @Override
    public final void onBackPressedHook() {
        // Until loadProducts has set a trial flag, back presses are consumed with no effect.
        if (!hasMonthlyTrial && !hasTrial14Days && !hasTrial30Days) {
            return;
        }
        super.onBackPressedHook();
    }

    @Override
    public final void onSubscriptionBack() {
        // Adjust users never leave through this path.
        if (AppUtils.isAdjustUser()) {
            return;
        }
        // A pending purchase-on-back fires once and is then cleared, so the next back press goes
        // on to the retain checks.
        if (purchaseOnBack) {
            startPurchase(true);
            purchaseOnBack = false;
            return;
        }
        if (!skipRetain && SubscriptionHelper.shouldPurchaseOnBack()) {
            startPurchase(true);
            return;
        }

        // Order matters: a pending retain request, then the helper's retain rule, then finishing
        // directly or the exit dialog. skipRetain blocks every step except the pending retain
        // request.
        if (showRetainOnBack) {
            retainShown = true;
            logStateChange(false);
            showRetainOnBack = false;
        } else if (!skipRetain && SubscriptionHelper.shouldShowRetain()) {
            retainShown = true;
            logStateChange(false);
        } else if (!skipRetain) {
            if (finishDirectly) {
                finishPage(false);
            } else {
                SubscriptionHelper.showExitDialog(this, new ExitCallback(this, 3));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The analytics source is assigned before super.onCreate runs.
        if (isFeatureEnabled()) {
            AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
            String source = StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            AnalyticsTracker.source = source;
        }
        super.onCreate(savedInstanceState);
        // The enabled callback takes every back press and routes it to onBackPressedHook.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedHook();
            }
        });
    }

    @Override
    public final void onResumeHook() {

    }

    @Override
    public final void restartPurchaseCheck() {
        // The shared countdown is cancelled and its static reference cleared even while a purchase
        // is running.
        CountDownTimer countDownTimer = SubscriptionHelper.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        SubscriptionHelper.countDownTimer = null;
        if (purchasing.get()) {
            return;
        }
        // Any previous check job is cancelled before the new one starts, so only one check task
        // runs; the lifecycle scope cancels it when the activity is destroyed.
        if (checkJob != null) {
            checkJob.cancel(null);
        }
        checkJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), new PurchaseCheckHandler(0), kotlinx.coroutines.CoroutineStart.DEFAULT, new PurchaseCheckTask(this, null));
    }

    /**
     * Starts the page with two boolean extras recording whether it was opened from splash and from
     * an open ad.
     */
    public static final void startBillingPage(Activity activity, boolean isFromSplash, boolean isFromOpenAd) {
        Intent intent = new Intent(activity, BillingPageActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), isFromSplash);
        intent.putExtra(StringDecoder.decode("", ""), isFromOpenAd);
        activity.startActivity(intent);
        String pageName = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Logger.log(pageName);
    }

}
