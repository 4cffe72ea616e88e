/*
 * Shows the summary screen after similar media is deleted: the deleted-file count and size read
 * from the launching intent, a rating card or feedback link, and native and interstitial ads. Back
 * navigation reads the shared SimilarMediaManager.similarGroups map to choose between opening
 * MainActivity and simply finishing. updateFeedbackVisibility swaps the feedback card for the
 * underlined feedback link based on RatingPrefs, and runs on every resume and after a rating.
 * Teardown in onDestroy goes through NativeAdLoader or AdController, depending on the AppConfig
 * flag.
 */
package melbenex.photosrecovery.allrecovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.AdCallback;

import tracking.EventTracker;
import helper.PermissionHelper;

import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.R;

import feedback.FeedbackHelper;
import feedback.RatingPrefs;

import dialog.RatingDialog;

import security.KeyUtils;

import nativead.NativeAdController;

import adloader.AdController;
import adloader.AdLoader;
import adloader.NativeAdLoader;

import app.platform2.LocaleUtils;
import app.platform2.MediaFileUtils;

import app.tasks.AdManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import base.BaseActivity;

import app.storage.ScanResultItem;

import similar.SimilarMediaManager;

import config.AppConfig;
import ads2.FeedbackLauncher;

public class CleanSimilarMediaFinishActivity extends BaseActivity implements View.OnClickListener {
    public static final int NO_STATE = 0;
    /**
     * These view fields stay null until initViews binds them. initData, the click handlers and the
     * ad callbacks all dereference them.
     */
    public TextView fileNumText;
    public TextView fileSizeText;
    public TextView fileSizeUnitText;
    public TextView removedText;
    public LinearLayout nativeAdContainer;
    public LinearLayout adaptiveAdContainer;

    @Override
    public void onBackPressed() {
        // Reads the values of the static groups map, so the groups left after deletion decide
        // where back leads.
        Collection<ArrayList<ScanResultItem>> values = SimilarMediaManager.similarGroups.values();
        // Go back to the home screen once no group holds more than one item
        boolean noRendundantGroup = true;
        // An empty map leaves the flag true, so with no groups at all the user also lands on
        // MainActivity.
        if (!values.isEmpty()) {
            Iterator<ArrayList<ScanResultItem>> iterator = values.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ArrayList<ScanResultItem> eachGroup = iterator.next();
                // Example: group sizes 1, 1, 3. The third group stops the scan with the flag
                // false, so back only closes this screen.
                if (eachGroup.size() > 1) {
                    noRendundantGroup = false;
                    break;
                }
            }
        }

        if (noRendundantGroup) {
            Intent intent = new Intent(CleanSimilarMediaFinishActivity.this, MainActivity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_delete_iv_back:
                onBackPressed();
                break;
            case R.id.layout_delete_iv_home:
                Intent intent = new Intent(CleanSimilarMediaFinishActivity.this, MainActivity.class);
                startActivity(intent);

                // The interstitial is requested after MainActivity is started. It shows only when
                // no rating has been shown and PermissionHelper allows interstitials.
                if (!FeedbackHelper.hasShownRating(CleanSimilarMediaFinishActivity.this) && PermissionHelper.canShowInterstitial(CleanSimilarMediaFinishActivity.this)) {
                    AdManager.getInstance().showInterstitial(CleanSimilarMediaFinishActivity.this);
                }

                break;

            case R.id.ly_feedback_ok:
                // Either shows the in-app rating dialog, or stamps the feedback time, sets the
                // source and hands off to FeedbackHelper.launchRating.
                if (FeedbackHelper.shouldShowRatingDialog(CleanSimilarMediaFinishActivity.this)) {
                    RatingDialog.create(this, new RatingDialog.OnRatedListener() {
                        @Override
                        public void onRated() {
                            // The answer is persisted before the visibility refresh so that the
                            // refresh reads the updated preferences.
                            RatingPrefs.getInstance(CleanSimilarMediaFinishActivity.this).markRated();
                            updateFeedbackVisibility();
                        }
                    }).show();
                } else {
                    RatingPrefs.getInstance(CleanSimilarMediaFinishActivity.this).setLastFeedbackTime(System.currentTimeMillis());
                    FeedbackHelper.feedbackSource = 3;
                    FeedbackHelper.launchRating(CleanSimilarMediaFinishActivity.this);
                }
                break;

            case R.id.ly_feedback_no:
                // There is no break after this case. A "no" answer records the event and the
                // timestamp, then falls through to also open FeedbackLauncher, the same as tapping
                // the link.
                EventTracker.trackAction(CleanSimilarMediaFinishActivity.this, 8);
                RatingPrefs.getInstance(CleanSimilarMediaFinishActivity.this).setLastFeedbackTime(System.currentTimeMillis());

            case R.id.tv_similar_feedback:
                FeedbackLauncher.launch(CleanSimilarMediaFinishActivity.this);
                break;
            default:
                break;

        }
    }

    public TextView feedbackTitleText;
    public RelativeLayout feedbackView;
    public LinearLayout feedbackOkLayout;
    public LinearLayout feedbackNoLayout;
    public TextView feedbackLinkText;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only one of the two ad systems is torn down, selected by this AppConfig flag.
        if (AppConfig.getInstance().useNativeAdLoader) {
            AdLoader loader;
            // Lazily create the shared loader instance
            synchronized (NativeAdLoader.class) {
                if (NativeAdLoader.instance == null) {
                    NativeAdLoader.instance = new NativeAdLoader(KeyUtils.decode("", ""));
                }
                loader = NativeAdLoader.instance;
            }
            loader.destroy(CleanSimilarMediaFinishActivity.this);
        } else {
            AdController.getInstance().destroy(CleanSimilarMediaFinishActivity.this);
            // Nulling the callback leaves no listener from this activity registered on the shared
            // controller after it is destroyed.
            AdController.getInstance().setCallback(null);
        }
    }

    @Override
    public void initViews() {
        fileNumText = (TextView) findViewById(R.id.layout_delete_tv_file_num);
        fileSizeText = (TextView) findViewById(R.id.layout_delete_tv_file_size);
        fileSizeUnitText = (TextView) findViewById(R.id.layout_delete_tv_file_size_unit);
        LinearLayout fileSizeContainer = (LinearLayout) findViewById(R.id.layout_delete_similar_num_wrapper);

        feedbackView = findViewById(R.id.feedback_view);
        feedbackTitleText = findViewById(R.id.tv_feedback_title);
        nativeAdContainer = findViewById(R.id.layout_delete_native_ad_container);

        adaptiveAdContainer = findViewById(R.id.layout_delete_adaptive_ad_container);

        feedbackLinkText = findViewById(R.id.tv_similar_feedback);
        removedText = findViewById(R.id.tv_removed);

        // The underline runs from index 0 to the string's length, covering the whole text.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from inheriting it.
        final String linkMsg = this.getResources().getString(R.string.feedback_or_suggestion);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(linkMsg);
        UnderlineSpan underlineSpan = new UnderlineSpan();

        ssb.setSpan(underlineSpan, 0, linkMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedbackLinkText.setText(ssb);
        feedbackLinkText.setOnClickListener(this);

        feedbackNoLayout = findViewById(R.id.ly_feedback_no);
        feedbackOkLayout = findViewById(R.id.ly_feedback_ok);
        feedbackNoLayout.setOnClickListener(this);
        feedbackOkLayout.setOnClickListener(this);

        findViewById(R.id.layout_delete_iv_back).setOnClickListener(CleanSimilarMediaFinishActivity.this);
        findViewById(R.id.layout_delete_iv_home).setOnClickListener(CleanSimilarMediaFinishActivity.this);

        // The app title string is substituted into the ask_like_app format placeholder.
        feedbackTitleText.setText(getString(R.string.ask_like_app, getString(R.string.file_recovery_title_1)));

        // Lowercasing uses the locale from LocaleUtils rather than the device default, so case
        // rules follow that locale. Any exception is printed and the text is left as the layout
        // set it.
        Locale l = LocaleUtils.getLocale(this);
        try {
            removedText.setText(removedText.getText().toString().toLowerCase(l));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_similar_media_complete;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // These defaults of 0 apply when the intent or an extra is missing, so the screen then
        // shows 0 files and a zero size.
        int totalDeletedFile = 0;
        long totalDeletedSize = 0;
        if (null != intent) {

            totalDeletedFile = intent.getIntExtra(KeyUtils.decode("", ""), 0);
            totalDeletedSize = intent.getLongExtra(KeyUtils.decode("", ""), 0);

        }

        fileNumText.setText("" + totalDeletedFile);
        Log.d(KeyUtils.decode("", ""), KeyUtils.decode("", "") + totalDeletedSize + KeyUtils.decode("", "") + totalDeletedFile);
        // The size comes back as two strings, the number at index 0 and the unit at index 1, which
        // fill two separate TextViews.
        String[] sizeParts = MediaFileUtils.formatFileSize(totalDeletedSize);
        fileSizeText.setText(sizeParts[0]);
        fileSizeUnitText.setText(sizeParts[1]);

        EventTracker.trackScreen(CleanSimilarMediaFinishActivity.this, 4);

    }

    /**
     * Visibility changes only when the link is in the opposite state, so repeated calls do
     * nothing. Answered shows the link and hides the card; unanswered shows the card and hides the
     * link.
     */
    public final void updateFeedbackVisibility() {
        if (RatingPrefs.getInstance(CleanSimilarMediaFinishActivity.this).hasAnswered()) {
            if (feedbackLinkText.getVisibility() == View.GONE) {
                feedbackLinkText.setVisibility(View.VISIBLE);
                feedbackView.setVisibility(View.GONE);
            }
        } else {
            if (feedbackLinkText.getVisibility() == View.VISIBLE) {
                feedbackLinkText.setVisibility(View.GONE);
                feedbackView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The interstitial is preloaded here so the home button can show it later, under the same
        // permission check.
        if (PermissionHelper.canShowInterstitial(CleanSimilarMediaFinishActivity.this)) {
            AdManager.getInstance().loadInterstitial(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this on every resume means a rating or answer recorded while the user was away
        // is reflected when they return.
        updateFeedbackVisibility();
        FeedbackHelper.refreshState(CleanSimilarMediaFinishActivity.this);

        // The callback is registered on the shared controller instance before the second call on
        // that instance.
        if (PermissionHelper.canShowNativeAd(CleanSimilarMediaFinishActivity.this)) {
            NativeAdController.Holder.instance.u(new AdCallback() {
                @Override
                public void onAdLoaded(Context context) {
                    NativeAdController.Holder.instance.w(CleanSimilarMediaFinishActivity.this, nativeAdContainer, adaptiveAdContainer, R.color.color_100_f65b1a);
                }

                @Override
                public void onLoadFailed(String errorType) {
                    // On failure only the native container is hidden; the adaptive container keeps
                    // its current visibility.
                    nativeAdContainer.setVisibility(View.GONE);
                }
            });

            NativeAdController.Holder.instance.h(this, nativeAdContainer, adaptiveAdContainer, R.color.color_100_f65b1a);
        }
    }
}
