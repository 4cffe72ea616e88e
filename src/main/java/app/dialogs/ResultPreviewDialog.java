/*
 * A bottom sheet that shows one ResultItem chosen by the first value of a Pair. The constructor
 * records that key together with the key of the yearly price pair. setUpContent wires the close,
 * bottom and root clicks, then picks the status icon and clears one remote-config ad flag
 * depending on whether the two keys match. It then looks for the item in a JSON array read from
 * the server config preferences, or from a config string when that value is empty. If no entry
 * matches, it builds an item from the yearly or monthly price pair instead. Glide then loads the
 * item's two images, and the text views show its title and subtitle.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics.FeatureGate;
import app.color.ClickDispatcher;
import app.config.RemoteConfig;
import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.R;
import model.ResultItem;
import app.ui.support.MainClickListener;
import transform.RoundTransform;
import app.ui.AppContextHolder;
import app.ui.BottomSheetDialogBase;
import ads2.Logger2;

public final class ResultPreviewDialog
        extends BottomSheetDialogBase {

    /**
     * The key of the item to show, taken from pair.first; setUpContent calls equals on it, so it
     * must not be null.
     */
    public final String currentType;

    /**
     * The yearly key, read once at construction. When currentType equals it, the dialog uses the
     * yearly icon, ad flag, fallback texts and placeholders.
     */
    public final String defaultType;

    public ResultPreviewDialog(
            Activity activity,
            Pair pair
    ) {
        super(activity);

        this.activity = activity;

        currentType = (String) pair.first;

        currentPair = pair;

        getContext();

        defaultType = (String) FeatureGate.getYearlyPricePair().first;
    }


    @Override
    public final int getLayoutResId() {
        return R.layout.doctor_app;
    }

    @Override
    public final void initViews() {

    }

    /**
     * The activity the dialog was built for, kept next to the base class's context.
     */
    public final Activity activity;
    public ImageView mainImage;

    public ImageView statusIcon;

    public ImageView bottomImage;

    public TextView titleText;

    public TextView subtitleText;

    /**
     * Optional; onBackPressed calls it with bottomImage as the clicked view.
     */
    public MainClickListener onCancelListener;

    /**
     * Filled in by setUpContent from a matching JSON entry or, failing that, from a built default,
     * so it is never null once setUpContent returns.
     */
    public ResultItem selectedItem = null;

    public final Pair currentPair;

    @Override
    public final void onBackPressed() {
        // The listener runs after the base class has handled back, and only when one has been set.
        super.onBackPressed();

        if (onCancelListener != null) {
            // bottomImage is still null if setUpContent has not run yet.
            onCancelListener.onClick(bottomImage);
        }
    }

    @Override
    public final void setUpContent() {

        // The close view gets ConfirmClickListener 0 and the bottom view gets 1; what each does
        // lives in that class.
        findViewById(R.id.bottom_close)
                .setOnClickListener(
                        new ConfirmClickListener(
                                this, 0
                        )
                );

        findViewById(R.id.bottom_bottom)
                .setOnClickListener(
                        new ConfirmClickListener(
                                this, 1
                        )
                );

        // The sum 15 + 13 is passed to ClickDispatcher as 28.
        findViewById(R.id.bottom_root_view)
                .setOnClickListener(
                        new ClickDispatcher(
                                this,15 + 13
                        )
                );

        // View ids do not match the field names: bottom_state_buy feeds mainImage, bottom_top
        // feeds bottomImage, bottom_status_icon feeds titleText and bottom_status_key feeds
        // subtitleText.
        mainImage = findViewById(R.id.bottom_state_buy);
        statusIcon = findViewById(R.id.bottom_status);

        bottomImage = findViewById(R.id.bottom_top);

        titleText = findViewById(R.id.bottom_status_icon);

        subtitleText = findViewById(R.id.bottom_status_key);


        // The same currentType-versus-defaultType test drives the icon, the ad flag, the fallback
        // item and the placeholders, so all four stay in step.
        if (currentType.equals(defaultType)) {
            statusIcon.setImageResource(R.drawable.message_item_frame);


        } else {
            statusIcon.setImageResource(R.drawable.prof_sdk_header);
        }


        // Opening this dialog turns off one of two ad dialog flags: the gallery flag for the
        // yearly key and the widget flag otherwise.
        if (currentType.equals(defaultType)) {
            RemoteConfig
                    .getInstance()
                    .isNeedShowGallery2AdDialog = false;

        } else {
            RemoteConfig
                    .getInstance()
                    .isNeedShowWidgetAdDialog = false;
        }

        // saveConfig runs once after either flag has changed.
        RemoteConfig
                .getInstance()
                .saveConfig();


        SharedPreferences prefs =
                AppHelper.getServerConfigPrefs(
                        getContext()
                );

        {
            String connectionStatus = prefs.getString(
                    "",
                    ""
            );

            // When the stored value is null or empty, the string from getConfigString is used
            // instead.
            if (TextUtils.isEmpty(connectionStatus)) {
                getContext();

                String defaultConfig = FeatureGate.defaultConfig;

                connectionStatus = AppHelper.getConfigString(
                        AppHelper.decodeText(
                                "",
                                ""
                        ),
                        ""
                );
            }

            // The chosen string is logged whether it came from preferences or from the config
            // lookup.
            Logger2.log(
                    AppHelper.decodeText(
                            "",
                            ""
                    ),
                    AppHelper.decodeText(
                            "",
                            ""
                    ) + connectionStatus
            );

            // Look for the cached entry whose key matches the current type.
            if (!TextUtils.isEmpty(connectionStatus)) {
                // Every parsed entry is collected in array order before the search starts.
                List<ResultItem> clientConfig = new ArrayList<>();

                try {
                    // A JSON error stops parsing at the failing entry, but the items added before
                    // it stay in the list and are still searched.
                    JSONArray configArray = new JSONArray(connectionStatus);


                    for (int i = 0; i < configArray.length(); i++) {

                        JSONObject itemObject = configArray.getJSONObject(i);

                        // optString does not throw for a missing field, so one absent field does
                        // not end the parsing.
                        String title = itemObject.optString(
                                AppHelper.decodeText(
                                        "",
                                        ""
                                )
                        );

                        String key = itemObject.optString(
                                AppHelper.decodeText(
                                        "",
                                        ""
                                )
                        );

                        String subtitle = itemObject.optString(
                                AppHelper.decodeText(
                                        "",
                                        ""
                                )
                        );

                        String one = itemObject.optString(
                                AppHelper.decodeText(
                                        "",
                                        ""
                                )
                        );

                        String two = itemObject.optString(
                                AppHelper.decodeText(
                                        "",
                                        ""
                                )
                        );

                        String bottomImageUrl = itemObject.optString(
                                AppHelper.decodeText(
                                        "",
                                        ""
                                )
                        );

                        String mainImageUrl = itemObject.optString(
                                AppHelper.decodeText(
                                        "",
                                        ""
                                )
                        );

                        // Each JSON object becomes one ResultItem, with the seven strings read
                        // above copied across field by field.
                        ResultItem item = new ResultItem();

                        item.title = title;
                        item.key = key;
                        item.subtitle = subtitle;
                        item.extraOne = one;
                        item.extraTwo = two;
                        item.bottomImageUrl = bottomImageUrl;
                        item.mainImageUrl = mainImageUrl;

                        clientConfig.add(item);
                    }


                } catch (Exception e) {
                    // The error is printed and swallowed, and the dialog carries on with whatever
                    // entries were read, possibly none.
                    e.printStackTrace();
                }


                // Only the first match counts; later entries with the same key and null entries
                // are passed over.
                if (clientConfig.size() > 0) {
                    for (ResultItem resultItem : clientConfig) {
                        if (resultItem != null) {
                            if (currentType.equals(resultItem.key)) {
                                selectedItem = resultItem;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // This fallback runs when no entry matched, the string was empty, or parsing failed before
        // a match. The built item's image URLs are not set here.
        if (selectedItem == null) {

            // Yearly texts come from string resources, while monthly texts come from decoded
            // strings.
            if (currentType.equals(defaultType)) {

                Context context = getContext();

                ResultItem item = new ResultItem();

                AppContextHolder.get();

                Pair pair = FeatureGate.getYearlyPricePair();

                item.extraTwo = (String) pair.second;
                item.subtitle = context.getString(
                        R.string.ac_photo
                );
                // The key comes from the same yearly pair that defaultType was read from, so the
                // built item carries the requested key.
                item.key = (String) pair.first;
                item.title = context.getString(
                        R.string.ac_title
                );

                selectedItem = item;

            } else {

                ResultItem item = new ResultItem();

                AppContextHolder.get();

                Pair pair = FeatureGate.getMonthlyPricePair();

                item.extraTwo = (String) pair.second;
                item.subtitle = AppHelper.decodeText(
                        "",
                        ""
                );
                // The monthly fallback key comes from getMonthlyPricePair, not from currentType,
                // so it can differ from the key that was asked for.
                item.key = (String) pair.first;
                item.title = AppHelper.decodeText(
                        "",
                        ""
                );

                selectedItem = item;
            }
        }

        int size = getContext().getResources().getDimensionPixelSize(
                R.dimen.picker_text_size
        );

        // The resulting size is used for both arguments of RoundTransform on the main image.
        int iconSize = AppHelper.dpToPx(
                getContext(), size
        );

        int placeholderRes;

        int errorRes;


        // The first resource is the main image's placeholder. Despite its name, errorRes is the
        // bottom image's placeholder, not an error drawable.
        if (currentType.equals(defaultType)) {
            placeholderRes =
                    R.mipmap.gt_clown1;

            errorRes =
                    R.mipmap.gt_clown2;

        } else {
            placeholderRes =
                    R.mipmap.gt_bar1;

            errorRes =
                    R.mipmap.gt_bar2;
        }


        {
            (
                    (RequestBuilder)
                            (
                                    (RequestBuilder)
                                            (
                                                    (RequestBuilder)
                                                            Glide
                                                                    .with(
                                                                            getContext()
                                                                    )
                                                            .load(
                                                                    selectedItem.mainImageUrl
                                                            )
                                            )
                                            .transform(
                                                    new
                                                            RoundTransform(
                                                            iconSize
                                                            , iconSize

                                                    )
                                            )
                            )
                            .placeholder(placeholderRes)
            )
                    .into(this.mainImage);

            (
                    (RequestBuilder)
                            (
                                    Glide
                                            .with(getContext())
                                            .load(
                                                    selectedItem.bottomImageUrl
                                            )
                            )
                            .placeholder(errorRes)
            )
                    .into(this.bottomImage);
        }


        // The texts are set after the image loads are queued; Glide loads asynchronously, so the
        // images can appear later than the text.
        this.titleText.setText(
                selectedItem.title
        );


        this.subtitleText.setText(
                selectedItem.subtitle
        );


    }


}
