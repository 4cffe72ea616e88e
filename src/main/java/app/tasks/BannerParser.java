/*
 * Turns an ad JSON object into one of several overlay models chosen by its "type" field. The
 * shared common parser fills the fields every kind has, and the kind-specific fields are read
 * afterwards. Image banners collect portrait and landscape images. HTML banners may wrap their
 * source with an MRAID script. Promo banners read style settings, cards, an optional video, and an
 * end card that is parsed by calling parseAd again. Video parsing checks the duration, lets config
 * values win over JSON, validates the shoppable, companion, CTA and post-view sections, and picks
 * one media file; reportErrors is reset from each overlay parsed, which gates every error report
 * sent afterwards.
 */
package app.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.LogHelper;
import app.callback.TrackingCollector;
import app.util4.AppUtils;
import imaging.PublishRequest;
import app.listener.YearSelectListener;
import app.media.ImageRequest;
import media.VideoFile;

public final class BannerParser {
    public final AdConfig adConfig;
    public final Placement placement;
    public final Context context;
    /**
     * Overwritten by parseCommonFields and parseVideo with the overlay's own flag. Both log
     * methods send nothing while it is false.
     */
    public boolean reportErrors = true;
    /**
     * Shared by every overlay, card, shoppable config and companion parsed here to read the fields
     * they have in common. A parser built with mode 1 also changes its stats parser's mode.
     */
    public final CommonParser baseParser;

    public BannerParser(AdConfig adConfig, Placement placement, Context context, int mode) {
        this.adConfig = adConfig;
        this.placement = placement;
        this.context = context;
        this.baseParser = new CommonParser(this.adConfig, this.placement, this.context, 1);
        // Parsers created with mode 1 put the statistics parser of the common parser into mode 2
        if (mode == 1) {
            ((StatsParser) this.baseParser.statsParser).mode = 2;
        }
    }

    @Nullable
    public BaseOverlay parseAd(@NonNull JSONObject json, @Nullable String mraidScript, YearSelectListener listener) {
        // A missing "type" gives "", which reaches the default branch, reports UNKNOWN_TYPE and
        // returns null.
        String type = json.optString("type", "");
        switch (type) {
            case "banner":
            case "fullscreen": {
                ImageBanner imageBanner = new ImageBanner();
                // Runs before the image parser is built so the banner's reportErrors value is
                // already parsed when it is copied into the image parser below.
                this.parseCommonFields(json, imageBanner);
                PublishRequest imageParser = new PublishRequest(this.adConfig, this.placement, this.context);
                imageParser.reportErrors = imageBanner.reportErrors;
                JSONArray portrait = json.optJSONArray("portrait");
                JSONArray landscape = json.optJSONArray("landscape");
                boolean hasImages = false;
                // Images are parsed only if at least one of the two arrays has entries. When both
                // are missing or empty, the else branch reports NO_IMAGES to the listener and also
                // sends an error report.
                if ((portrait != null && portrait.length() > 0) || (landscape != null && landscape.length() > 0)) {
                    ArrayList portraitImages = imageBanner.portraitImages;
                    if (portrait != null) {
                        int length = portrait.length();

                        for (int index = 0; index < length; ++index) {
                            JSONObject imageJson = portrait.optJSONObject(index);
                            if (imageJson != null) {
                                // Entries that are not objects, or that parseImage turns into
                                // null, are skipped without a report of their own.
                                ImageRequest image = imageParser.parseImage(imageJson, imageBanner.adId);
                                if (image != null) {
                                    portraitImages.add(image);
                                }
                            }
                        }
                    }

                    ArrayList landscapeImages = imageBanner.landscapeImages;
                    if (landscape != null) {
                        int length = landscape.length();

                        for (int index = 0; index < length; ++index) {
                            JSONObject imageJson = landscape.optJSONObject(index);
                            if (imageJson != null) {
                                ImageRequest image = imageParser.parseImage(imageJson, imageBanner.adId);
                                if (image != null) {
                                    landscapeImages.add(image);
                                }
                            }
                        }
                    }

                    // hasImages becomes true when either orientation has at least one parsed
                    // image. For example, 2 portrait entries with only one parsing and no
                    // landscape array gives hasImages true.
                    if (!new ArrayList<>(landscapeImages).isEmpty() || !new ArrayList<>(portraitImages).isEmpty()) {
                        hasImages = true;
                    }

                    // Arrays that had entries but produced no image report NO_IMAGES to the
                    // listener only; no error report is sent on this path.
                    if (!hasImages) {
                        listener.onError(ParseError.NO_IMAGES);
                    }
                } else {
                    listener.onError(ParseError.NO_IMAGES);
                    imageParser.logError("No images in InterstitialAdImageBanner", imageBanner.adId);
                }
                // A banner without a single parsed image falls through to the final return null.
                if (hasImages) {
                    return imageBanner;
                }
                break;
            }
            case "html": {
                FeaturedItem htmlBanner = new FeaturedItem();
                this.parseCommonFields(json, htmlBanner);
                // An empty or missing source reports NO_SOURCE, sends a "Required field" report
                // gated by the reportErrors flag just copied from the banner, and ends with null.
                String source = CommonParser.parseSource(json, listener, ErrorTracker.DEFAULT);
                if (TextUtils.isEmpty(source)) {
                    listener.onError(ParseError.NO_SOURCE);
                    this.logRequiredFieldError("Banner with type 'html' has no source field", htmlBanner.adId);
                    break;
                }

                // Wrapping happens only when a script was passed. If wrapMraid returns null, the
                // source and the type are both left unchanged.
                if (!TextUtils.isEmpty(mraidScript)) {
                    String wrappedSource = CommonParser.wrapMraid(mraidScript, source);
                    if (wrappedSource != null) {
                        htmlBanner.type = "mraid";
                        source = wrappedSource;
                    }
                }

                // HtmlUtils.prepare runs only when ratingSource was set by the common field parse;
                // otherwise the source is stored as it is.
                String html = htmlBanner.ratingSource != null ? HtmlUtils.prepare(source) : source;
                htmlBanner.forceWebMediaPlayback = json.optBoolean("forceWebMediaPlayback");
                htmlBanner.text = html;
                // A missing "timeToReward" keeps the rating that parseCommonFields left in place.
                htmlBanner.rating = (float) json.optDouble("timeToReward", (double) htmlBanner.rating);
                return htmlBanner;
            }
            case "promo": {
                Banner promo = new Banner();
                this.parseCommonFields(json, promo);
                JSONObject styleJson = json.optJSONObject("styleSettings");
                if (styleJson != null) {
                    BannerStyle style = promo.style;
                    // Each style call receives the style's current value as its last argument,
                    // alongside the JSON object and the key.
                    style.ctaButtonColor = com.bumptech.glide.d_2.b(styleJson, "ctaButtonColor", style.ctaButtonColor);
                    style.ctaButtonTouchColor = com.bumptech.glide.d_2.b(styleJson, "ctaButtonTouchColor", style.ctaButtonTouchColor);
                    style.ctaButtonTextColor = com.bumptech.glide.d_2.b(styleJson, "ctaButtonTextColor", style.ctaButtonTextColor);
                    style.backgroundColor = com.bumptech.glide.d_2.b(styleJson, "backgroundColor", style.backgroundColor);
                    // textColor is also stored into titleTextColor, and that value is passed to
                    // the next line. A JSON with only "textColor" therefore sets both fields to
                    // the same result.
                    style.titleTextColor = style.textColor = com.bumptech.glide.d_2.b(styleJson, "textColor", style.textColor);
                    style.titleTextColor = com.bumptech.glide.d_2.b(styleJson, "titleTextColor", style.titleTextColor);
                    style.domainTextColor = com.bumptech.glide.d_2.b(styleJson, "domainTextColor", style.domainTextColor);
                    style.progressBarColor = com.bumptech.glide.d_2.b(styleJson, "progressBarColor", style.progressBarColor);
                    style.barColor = com.bumptech.glide.d_2.b(styleJson, "barColor", style.barColor);
                    float barOverlayAlpha = (float) styleJson.optDouble("barOverlayAlpha", (double) style.barOverlayAlpha);
                    // Values outside 0 to 1 are ignored. For example, 1.5 keeps the previous
                    // alpha, while 0.4 replaces it.
                    if (0.0F <= barOverlayAlpha && barOverlayAlpha <= 1.0F) {
                        style.barOverlayAlpha = barOverlayAlpha;
                    }

                    String storeIcon = styleJson.optString("storeIcon");
                    if (!TextUtils.isEmpty(storeIcon)) {
                        style.storeIcon = new ImageRequest(storeIcon);
                    }
                }

                // A positive styleOverride in the config wins over the JSON "style"; zero or less
                // lets the JSON decide.
                if (this.adConfig.styleOverride > 0) {
                    promo.styleId = this.adConfig.styleOverride;
                } else {
                    promo.styleId = json.optInt("style", promo.styleId);
                }

                // The default for a missing "closeOnClick" depends on whether promo already holds
                // a video at this point. The video read later in this method is only assigned
                // afterwards.
                promo.closeOnClick = json.optBoolean("closeOnClick", promo.video != null ? false : promo.closeOnClick);
                promo.videoRequired = json.optBoolean("videoRequired", promo.videoRequired);
                JSONArray cardsJson = json.optJSONArray("cards");
                ArrayList cards = promo.cards;
                if (cardsJson != null) {
                    // Cards are parsed only when the RecyclerView class can be loaded at run time.
                    // Without it, every card is skipped, the card list stays empty, and the video
                    // branch below is tried instead.
                    boolean recyclerViewAvailable = true;

                    try {
                        Class.forName(RecyclerView.class.getName());
                    } catch (Throwable exception) {
                        AppUtils.debugLog(null, "UiUtils: RecyclerView doesn't exist, add RecyclerView dependency to show cards");
                        recyclerViewAvailable = false;
                    }

                    if (recyclerViewAvailable) {
                        int length = cardsJson.length();

                        for (int index = 0; index < length; ++index) {
                            JSONObject cardJson = cardsJson.optJSONObject(index);
                            if (cardJson != null) {
                                // Each card first inherits the promo's values, and then the card
                                // JSON is parsed over them, so any field the card omits keeps the
                                // promo's value.
                                ExtendedConfig card = new ExtendedConfig();
                                card.displayStyle = Defaults.DEFAULT_STYLE;
                                card.adId = promo.adId;
                                card.description = promo.description;
                                card.skipTime = promo.skipTime;
                                card.lang = promo.lang;
                                card.region = promo.region;
                                card.tracking = promo.tracking;
                                card.stats = promo.stats;
                                card.flags = promo.flags;
                                card.displayStyle = promo.displayStyle;
                                card.hasVideo = promo.hasVideo;
                                card.showLogo = promo.showLogo;
                                card.bgColor = promo.bgColor;
                                card.bgTint = promo.bgTint;
                                card.ctaColor = promo.ctaColor;
                                card.displayStyle = promo.displayStyle;
                                this.baseParser.parseFields(cardJson, card);
                                // A card without a "title" key gets enabled set to true.
                                if (!cardJson.has("title")) {
                                    card.enabled = true;
                                }

                                // A card is kept only with a tracking link and an image. Kept
                                // cards may take their id from "cardID", which otherwise defaults
                                // to the promo's id.
                                if (TextUtils.isEmpty(card.trackingLink)) {
                                    this.logRequiredFieldError("no tracking link in interstitialAdCard", promo.adId);
                                    card = null;
                                } else if (card.image != null) {
                                    card.adId = cardJson.optString("cardID", card.adId);
                                } else {
                                    this.logRequiredFieldError("no image in interstitialAdCard", promo.adId);
                                    card = null;
                                }

                                if (card != null) {
                                    cards.add(card);
                                }
                            }
                        }
                    }
                }

                // The video and end card are read only when no card was kept, so cards and video
                // never appear together on one promo.
                if (cards.isEmpty()) {
                    JSONObject videoJson = json.optJSONObject("video");
                    if (videoJson != null) {
                        VideoBanner videoBanner = new VideoBanner();
                        videoBanner.adId = promo.adId;
                        videoBanner.reportErrors = promo.reportErrors;
                        // A separate parser built with mode 1 parses the video. The promo gets the
                        // video only when parseVideo returns true.
                        if ((new BannerParser(this.adConfig, this.placement, this.context, 1)).parseVideo(videoJson, videoBanner, ErrorTracker.DEFAULT)) {
                            TrackingCollector videoStatistics = videoBanner.statistics;
                            // Non-empty video statistics are applied to the promo's statistics
                            // using the video duration.
                            if (!videoStatistics.isEmpty()) {
                                float videoDuration = videoBanner.duration;
                                videoStatistics.apply(promo.statistics, videoDuration);
                            }

                            promo.video = videoBanner;
                            // With autoplay on, the promo takes its visible flag and ratio from
                            // the video's allowClose and allowCloseDelay.
                            if (videoBanner.autoPlay) {
                                promo.visible = videoBanner.allowClose;
                                promo.ratio = videoBanner.allowCloseDelay;
                            }
                        }

                        // The end card is looked for only inside this branch, so it needs a
                        // "video" object but not a successful video parse.
                        JSONObject endCardJson = json.optJSONObject("endcard");
                        if (endCardJson != null) {
                            // The end card goes through parseAd again and can be any supported
                            // type; a null result is still stored.
                            BaseOverlay endCard = this.parseAd(endCardJson, mraidScript, listener);
                            // An end card with an empty id takes the promo's id.
                            if (endCard != null && endCard.adId.length() == 0) {
                                endCard.adId = promo.adId;
                            }

                            promo.endCard = endCard;
                        }
                    }
                }

                String adIconLink = json.optString("adIconLink");
                // The click link is read only when an icon link is present.
                if (!TextUtils.isEmpty(adIconLink)) {
                    promo.adIconImage = new ImageRequest(adIconLink);
                    promo.adIconClickLink = json.optString("adIconClickLink");
                }
                return promo;
            }
            default:
                listener.onError(ParseError.UNKNOWN_TYPE);
                break;
        }

        return null;
    }

    public void logRequiredFieldError(@NonNull String description, @NonNull String adId) {
        // Always uses the "Required field" label. The slot id falls back to fallbackSlotId when
        // the config's slotId is null.
        if (this.reportErrors) {
            String slotId = this.adConfig.slotId;
            ErrorReport report = ErrorReport.create("Required field");
            report.description = description;
            report.errorType = this.placement.errorType;
            report.adId = adId;
            report.slotId = slotId == null ? this.adConfig.fallbackSlotId : slotId;
            report.send(this.context);
        }
    }

    public void logError(@NonNull String label, @NonNull String description, @NonNull String adId) {
        // Same report as logRequiredFieldError but with the caller's label, for example "Bad
        // value".
        if (this.reportErrors) {
            String slotId = this.adConfig.slotId;
            ErrorReport report = ErrorReport.create(label);
            report.description = description;
            report.errorType = this.placement.errorType;
            report.adId = adId;
            report.slotId = slotId == null ? this.adConfig.fallbackSlotId : slotId;
            report.send(this.context);
        }
    }

    public void parseCommonFields(@NonNull JSONObject json, @NonNull BaseOverlay overlay) {
        // The shared parse runs first, so every value read below overrides what it set.
        this.baseParser.parseFields(json, overlay);
        // Later log calls on this parser follow the setting of the overlay just parsed.
        this.reportErrors = overlay.reportErrors;
        // A non-null allowBackButton in the config overrides the JSON value.
        if (this.adConfig.allowBackButton != null) {
            overlay.enabled = this.adConfig.allowBackButton;
        } else {
            overlay.enabled = json.optBoolean("allowBackButton", overlay.enabled);
        }

        // A missing "allowCloseDelay" keeps the overlay's current ratio.
        overlay.ratio = (float) json.optDouble("allowCloseDelay", (double) overlay.ratio);
        String closeIcon = json.optString("close_icon_hd");
        if (!TextUtils.isEmpty(closeIcon)) {
            overlay.closeIcon = new ImageRequest(closeIcon);
        }

    }

    /**
     * Returns true only for the "statistics" type or when a media file is chosen. Every other path
     * reports and returns false.
     */
    public boolean parseVideo(@NonNull JSONObject jsonObject, @NonNull VideoBanner videoBanner, @NonNull ErrorTracker errorTracker) {
        baseParser.parseFields(jsonObject, videoBanner);
        this.reportErrors = videoBanner.reportErrors;
        // The "statistics" type skips the duration check, the media files and all the sections
        // below.
        if ("statistics".equals(videoBanner.type)) {
            validatePoints(jsonObject, videoBanner);
            return true;
        } else {
            float duration = videoBanner.duration;
            // A duration of zero or less fails at once. For example, 0 sends a "Bad value" report,
            // records 3007 on the tracker, and returns false.
            if (duration <= 0.0F) {
                logError("Bad value", "wrong videoBanner duration " + duration, videoBanner.adId);
                errorTracker.reportError(3007, "wrong parsed getDuration()=" + duration);
                return false;
            } else {
                // Unlike the other texts, a missing "closeActionText" gives "Close" rather than
                // the current value.
                videoBanner.closeActionText = jsonObject.optString("closeActionText", "Close");
                videoBanner.replayActionText = jsonObject.optString("replayActionText", videoBanner.replayActionText);
                videoBanner.closeDelayActionText = jsonObject.optString("closeDelayActionText", videoBanner.closeDelayActionText);
                // Each Boolean config field that is non-null wins over the JSON key; null lets the
                // JSON, or the current value, decide.
                videoBanner.autoMute = adConfig.autoMute != null ? this.adConfig.autoMute : jsonObject.optBoolean("automute", videoBanner.autoMute);
                videoBanner.showPlayerControls = jsonObject.optBoolean("showPlayerControls", videoBanner.showPlayerControls);
                videoBanner.autoPlay = adConfig.autoPlay != null ? this.adConfig.autoPlay : jsonObject.optBoolean("autoplay", videoBanner.autoPlay);
                videoBanner.hasCtaButton = jsonObject.optBoolean("hasCtaButton", videoBanner.hasCtaButton);
                validatePoints(jsonObject, videoBanner);
                videoBanner.allowClose = adConfig.allowClose != null ? adConfig.allowClose : jsonObject.optBoolean("allowClose", videoBanner.allowClose);
                videoBanner.hasPause = adConfig.hasPause != null ? adConfig.hasPause : jsonObject.optBoolean("hasPause", videoBanner.hasPause);
                videoBanner.allowReplay = adConfig.allowReplay != null ? adConfig.allowReplay : jsonObject.optBoolean("allowReplay", videoBanner.allowReplay);
                // A config allowCloseDelay of zero or more wins. A negative config value lets the
                // JSON value be used.
                videoBanner.allowCloseDelay = adConfig.allowCloseDelay >= 0.0F ? adConfig.allowCloseDelay : (float) jsonObject.optDouble("allowCloseDelay", videoBanner.allowCloseDelay);
                JSONObject shoppableObject = jsonObject.optJSONObject("shoppable");
                if (shoppableObject != null) {
                    String encodedHtmlSource = shoppableObject.optString("src");
                    if (TextUtils.isEmpty(encodedHtmlSource)) {
                        AppUtils.debugLog(null, "CommonVideoParser: encoded shoppable source is empty or null");
                    } else {
                        boolean sourceDecoded = true;
                        try {
                            // Decoding is done only to see whether it throws. A failure sends a
                            // report and skips the timeout and config steps.
                            new String(Base64.decode(encodedHtmlSource, Base64.DEFAULT));
                        } catch (Throwable exception) {
                            AppUtils.debugLog(null, "CommonVideoParser: shoppable source parsing is ended with exception - " + exception);
                            logError("Bad value", "Shoppable banner has invalid or empty source", videoBanner.adId);
                            sourceDecoded = false;
                        }
                        if (sourceDecoded) {
                            int interactionTimeout;
                            // A missing or negative interactionTimeout is reported and replaced
                            // with 2. For example, -5 becomes 2.
                            if (shoppableObject.has("interactionTimeout")) {
                                interactionTimeout = shoppableObject.optInt("interactionTimeout");
                            } else {
                                logError("Bad value", "Shoppable banner hasn't interactionTimeout", videoBanner.adId);
                                interactionTimeout = 2;
                            }

                            if (interactionTimeout < 0) {
                                logError("Bad value", "Shoppable banner has invalid interactionTimeout", videoBanner.adId);
                                interactionTimeout = 2;
                            }

                            Math.min(interactionTimeout, videoBanner.duration);
                            ShoppableContent shoppableConfig = new ShoppableDialog();
                            shoppableConfig.type = "shoppable";
                            this.baseParser.parseFields(shoppableObject, shoppableConfig);
                        }
                    }
                }
                JSONObject shoppableAdsData = jsonObject.optJSONObject("shoppableAdsData");
                // An item that can't be parsed ends parsing of the whole shoppable ads data
                shoppableAds:
                {
                    // Overall statistics are parsed only when the "statistics" key exists. That
                    // same flag decides whether the missing show-stat check runs at the end.
                    if (shoppableAdsData != null) {
                        String adId = videoBanner.adId;
                        TrackingCollector adsStatistics = new TrackingCollector(StatCategory.COMMON);
                        StatsParser statsParser = new StatsParser(adConfig, placement, context);
                        boolean hasStatistics = shoppableAdsData.has("statistics");
                        if (hasStatistics) {
                            statsParser.parseStats(adsStatistics, shoppableAdsData, adId, -1.0F, ErrorTracker.DEFAULT);
                        }
                        JSONArray items = shoppableAdsData.optJSONArray("items");
                        if (items == null) {
                            AppUtils.debugLog(null, "ShoppableAdsDataParser: can't parse \u2013 ShoppableAdItems'");
                        } else {
                            int length = items.length();
                            if (length == 0) {
                                AppUtils.debugLog(null, "ShoppableAdsDataParser: can't parse \u2013 shoppableAdItems size is 0");
                            } else {
                                ArrayList shoppableItems = new ArrayList<>();
                                for (int index = 0; index < length; ++index) {
                                    JSONObject itemObject = items.optJSONObject(index);
                                    if (itemObject == null) {
                                        AppUtils.debugLog(null, "ShoppableAdsDataParser: can't parse \u2013 hasn't shoppableItemJson");
                                    } else {
                                        ShoppableItem shoppableItem;
                                        try {
                                            // getString throws when a key is missing. The catch
                                            // then treats the item like one with an empty field.
                                            if (TextUtils.isEmpty(itemObject.getString("url"))) {
                                                AppUtils.debugLog(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem \u2013 hasn't url");
                                                shoppableItem = null;
                                            } else if (TextUtils.isEmpty(itemObject.getString("id"))) {
                                                AppUtils.debugLog(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem \u2013 hasn't id");
                                                shoppableItem = null;
                                            } else if (TextUtils.isEmpty(itemObject.getString("picture"))) {
                                                AppUtils.debugLog(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem \u2013 hasn't picture");
                                                shoppableItem = null;
                                            } else if (!TextUtils.isEmpty(itemObject.getString("text"))) {
                                                if (itemObject.has("oldPrice")) {
                                                    itemObject.getString("oldPrice");
                                                }
                                                if (itemObject.has("price")) {
                                                    itemObject.getString("price");
                                                }
                                                if (itemObject.has("deeplink")) {
                                                    itemObject.getString("deeplink");
                                                }
                                                if (itemObject.has("deeplink_fallback_url")) {
                                                    itemObject.getString("deeplink_fallback_url");
                                                }
                                                // Each valid item's statistics are parsed into a
                                                // fresh collector of their own.
                                                statsParser.parseStats(new TrackingCollector(StatCategory.COMMON), itemObject, adId, -1.0F, ErrorTracker.DEFAULT);
                                                shoppableItem = new ShoppableItem(1);
                                            } else {
                                                AppUtils.debugLog(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem \u2013 hasn't text");
                                                shoppableItem = null;
                                            }
                                        } catch (Throwable exception) {
                                            LogHelper.logWithException(exception,
                                                    new StringBuilder("ShoppableAdsDataParser: can't parse ShoppableAdsItem \u2013 "),
                                                    null);
                                            shoppableItem = null;
                                        }
                                        // The first item that fails, whether it is empty or
                                        // throws, leaves the whole labeled block. The remaining
                                        // items and the final checks are skipped, and parsing goes
                                        // on with the companion ads.
                                        if (shoppableItem == null) {
                                            AppUtils.debugLog(null, "ShoppableAdsDataParser: can't parse shoppableAdsItem");
                                            break shoppableAds;
                                        }
                                        shoppableItems.add(shoppableItem);
                                    }
                                }
                                if (shoppableItems.size() == 0) {
                                    AppUtils.debugLog(null, "ShoppableAdsDataParser: can't parse \u2013 no one valid shoppableAdItem");
                                } else if (hasStatistics && !adsStatistics.hasStat("shoppableAdsItemShow") && !adsStatistics.hasStat("show")) {
                                    AppUtils.debugLog(null, "ShoppableAdsDataParser: hasn't show stat'");
                                }
                            }
                        }
                    }
                }
                JSONArray companionAds = jsonObject.optJSONArray("companionAds");
                if (companionAds != null) {
                    int length = companionAds.length();

                    for (int index = 0; index < length; ++index) {
                        JSONObject companionObject = companionAds.optJSONObject(index);
                        if (companionObject != null) {
                            String adId = videoBanner.adId;
                            CompanionBanner companionBanner = new CompanionBanner();
                            companionBanner.type = "companion";
                            this.baseParser.parseFields(companionObject, companionBanner);
                            // Both width and height must be non-zero. For example, 300 by 0 sends
                            // a "Required field" report and drops the companion.
                            if (companionBanner.width != 0 && companionBanner.height != 0) {
                                companionObject.optInt("assetWidth");
                                companionObject.optInt("assetHeight");
                                companionObject.optInt("expandedWidth");
                                companionObject.optInt("expandedHeight");
                                companionBanner.staticResource = companionObject.optString("staticResource");
                                companionObject.optString("iframeResource");
                                companionBanner.htmlResource = companionObject.optString("htmlResource");
                                companionObject.optString("apiFramework");
                                companionObject.optString("adSlotID");
                                String required = companionObject.optString("required");
                                // An empty required value, or one of "all", "any" or "none",
                                // passes. Any other value is reported, but the companion is still
                                // added.
                                if (!TextUtils.isEmpty(required) && !"all".equals(required) && !"any".equals(required) && !"none".equals(required)) {
                                    logError("Bad value", "Wrong companion required attribute:" + required, adId);
                                }
                            } else {
                                logError("Required field",
                                        "Unable to add companion banner with width " + companionBanner.width + " and height " + companionBanner.height, adId);
                                companionBanner = null;
                            }
                            if (companionBanner != null) {
                                videoBanner.companionBanners.add(companionBanner);
                            }
                        }
                    }
                }
                String previewLink = jsonObject.optString("previewLink");
                if (!TextUtils.isEmpty(previewLink)) {
                    // The preview width and height default to 0 when their keys are missing.
                    videoBanner.previewImage = ImageRequest.of(jsonObject.optInt("previewWidth"), jsonObject.optInt("previewHeight"), previewLink);
                }
                JSONObject ctaObject = jsonObject.optJSONObject("cta");
                if (ctaObject != null) {
                    String ctaUrl = ctaObject.optString("url");
                    CtaButton cta;
                    // A CTA needs both a url and buttonText; missing either one is reported and
                    // leaves cta null. Missing additional text or colors are only written to the
                    // debug log.
                    if (TextUtils.isEmpty(ctaUrl)) {
                        AppUtils.debugLog(null, "CommonVideoParser: CTA button hasn't button link");
                        logError("Required field", "CTA button hasn't button link", videoBanner.adId);
                        cta = null;
                    } else if (!TextUtils.isEmpty(ctaObject.optString("buttonText"))) {
                        if (TextUtils.isEmpty(ctaObject.optString("additionalText"))) {
                            AppUtils.debugLog(null, "CommonVideoParser: CTA button hasn't text");
                        }
                        // Integer.MAX_VALUE is passed as the default, and a result equal to it is
                        // taken as a missing color.
                        if (com.bumptech.glide.d_2.b(ctaObject, "buttonColor", Integer.MAX_VALUE) == Integer.MAX_VALUE) {
                            AppUtils.debugLog(null, "CommonVideoParser: CTA button hasn't button color");
                        }
                        if (com.bumptech.glide.d_2.b(ctaObject, "buttonTextColor", Integer.MAX_VALUE) == Integer.MAX_VALUE) {
                            AppUtils.debugLog(null, "CommonVideoParser: CTA button hasn't button text color");
                        }
                        if (ctaObject.has("icon")) {
                            JSONObject iconObject = ctaObject.optJSONObject("icon");
                            if (iconObject != null) {
                                // An icon is validated through parseImage, which sends its own
                                // reports.
                                parseImage(iconObject, videoBanner);
                            }
                        }
                        cta = new CtaButton(ctaUrl);
                    } else {
                        AppUtils.debugLog(null, "CommonVideoParser: CTA button hasn't button link text");
                        logError("Required field", "CTA button hasn't button link text", videoBanner.adId);
                        cta = null;
                    }
                    videoBanner.cta = cta;
                }
                JSONObject postViewObject = jsonObject.optJSONObject("postView");
                if (postViewObject != null) {
                    String text = postViewObject.optString("text");
                    if (TextUtils.isEmpty(text)) {
                        AppUtils.debugLog(null, "CommonVideoParser: PostView hasn't text");
                    }
                    ImageRequest backgroundImage = null;
                    if (postViewObject.has("backgroundImage")) {
                        JSONObject backgroundImageObject = postViewObject.optJSONObject("backgroundImage");
                        if (backgroundImageObject != null) {
                            backgroundImage = parseImage(backgroundImageObject, videoBanner);
                        }
                    }
                    if (backgroundImage == null) {
                        AppUtils.debugLog(null, "CommonVideoParser: PostView hasn't backgroundImage");
                    }
                    // A post view needs text or a background image. Having neither is reported but
                    // does not fail the video.
                    if (TextUtils.isEmpty(text) && backgroundImage == null) {
                        AppUtils.debugLog(null, "CommonVideoParser: PostView Text or Background Image should exist but both are empty");
                        logError("Bad value", "PostView missing the text and background image. At least one of them should exist", videoBanner.adId);
                    } else {
                        postViewObject.optBoolean("pauseOnHide", false);
                        if (com.bumptech.glide.d_2.b(postViewObject, "overlay", Integer.MAX_VALUE) == Integer.MAX_VALUE) {
                            AppUtils.debugLog(null, "CommonVideoParser: PostView hasn't overlay");
                        }
                        postViewObject.optDouble("duration", 3.0d);
                    }
                }
                JSONArray mediaFiles = jsonObject.optJSONArray("mediafiles");
                // Errors for the media files are recorded under the "mediafiles" key, and each
                // entry's errors are recorded under its index.
                ErrorTracker mediafilesErrors = errorTracker.forKey("mediafiles");
                if (mediaFiles != null && mediaFiles.length() != 0) {
                    ArrayList<VideoFile> videoFiles = new ArrayList<>();
                    int numFiles = mediaFiles.length();

                    for (int index = 0; index < numFiles; ++index) {
                        JSONObject mediaFile = mediaFiles.optJSONObject(index);
                        ErrorTracker singleMediafileErrors = mediafilesErrors.forIndex(index);
                        if (mediaFile != null) {
                            String adId = videoBanner.adId;
                            String src = mediaFile.optString("src");
                            int width = mediaFile.optInt("width");
                            int height = mediaFile.optInt("height");
                            VideoFile videoFile;
                            // A file needs a non-empty src and a width and height above zero. For
                            // example, width 0 sends a report and records 3007 for that index.
                            if (!TextUtils.isEmpty(src) && width > 0 && height > 0) {
                                videoFile = new VideoFile(src, width, height);
                                mediaFile.optInt("bitrate");
                                // An ".m3u8" source is dropped with code 3009 when HLS support is
                                // not available.
                                if (src.endsWith(".m3u8") && !HlsSupport.available) {
                                    AppUtils.debugLog(null, "CommonVideoParser: HLS Video does not supported, add 'androidx.media3:media3-exoplayer-hls' dependency to play HLS video ");
                                    singleMediafileErrors.reportError(3009, "HLS Video does not supported, add...");
                                    videoFile = null;
                                }
                            } else {
                                logError("Bad value", "bad mediafile object, src = " + src + ", width = " + width + ", height = " + height, adId);
                                singleMediafileErrors.reportError(3007, "bad mediafile object, src = " + src + ", width = " + width + ", height = " + height);
                                videoFile = null;
                            }
                            if (videoFile != null) {
                                videoFiles.add(videoFile);
                            }
                        } else {
                            // A non-object entry only records 3007 for its index.
                            singleMediafileErrors.reportCode(3007);
                        }
                    }
                    // For example, with two entries and one bad width, selectBest chooses from the
                    // one file left using placement.quality. If no file is picked, both 3007 and
                    // 3008 are recorded before returning false.
                    if (videoFiles.size() > 0) {
                        VideoFile bestVideoFile = VideoFile.selectBest(videoFiles, placement.quality);
                        if (bestVideoFile != null) {
                            videoBanner.videoFile = bestVideoFile;
                            return true;
                        }
                        errorTracker.reportFailure(3007, "Unable to find best video data for q=" + placement.quality);
                    }
                    errorTracker.reportFailure(3008, "no video data parsed");
                } else {
                    // A missing or empty array sends a report and records 3006 under "mediafiles".
                    AppUtils.debugLog(null, "CommonVideoParser: Mediafiles array is empty");
                    logError("Required field", "unable to find mediaFiles in MediaBanner", videoBanner.adId);
                    mediafilesErrors.reportError(3006, "unable to find mediaFiles in MediaBanner");
                }
                return false;
            }
        }
    }

    /**
     * Each check runs only when the config value is negative and the JSON has the key. It reports
     * negative values and assigns nothing.
     */
    public void validatePoints(JSONObject jsonObject, VideoBanner videoBanner) {
        float value;
        if (adConfig.point < 0.0F && jsonObject.has("point")) {
            value = (float) jsonObject.optDouble("point");
            if (value < 0.0F) {
                logError("Bad value", "Wrong value " + value + " for point", videoBanner.adId);
            }
        }
        if (adConfig.pointP < 0.0F && jsonObject.has("pointP")) {
            value = (float) jsonObject.optDouble("pointP");
            if (value < 0.0F) {
                logError("Bad value", "Wrong value " + value + " for pointP", videoBanner.adId);
            }
        }
    }

    public ImageRequest parseImage(@NonNull JSONObject imageObject, VideoBanner videoBanner) {
        // Returns null, with a report, when the url is empty or the width or height key is
        // missing.
        String url = imageObject.optString("url");
        @Nullable ImageRequest image = null;
        if (TextUtils.isEmpty(url)) {
            AppUtils.debugLog(null, "CommonVideoParser: PostView background image hasn't url");
            logError("Required field", "PostView background image hasn't url", videoBanner.adId);
            image = null;
        } else {
            // The width and height default to -1, so only a missing or negative value fails. For
            // example, width 0 with height 10 still builds an image.
            int width = imageObject.optInt("width", -1);
            if (width < 0) {
                AppUtils.debugLog(null, "CommonVideoParser: PostView background image hasn't width");
                logError("Required field", "PostView background image hasn't width", videoBanner.adId);
                image = null;
            } else {
                int height = imageObject.optInt("height", -1);
                if (height < 0) {
                    AppUtils.debugLog(null, "CommonVideoParser: PostView background image hasn't height");
                    logError("Required field", "PostView background image hasn't height", videoBanner.adId);
                    image = null;
                } else {
                    image = ImageRequest.of(width, height, url);
                }
            }
        }

        return image;
    }
}
