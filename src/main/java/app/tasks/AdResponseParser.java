/*
 * Turns an ad server response into a content holder for one ad slot, with two behaviours chosen by
 * the variant given to the constructor. Variant 0 accepts either a VAST XML document, which a pull
 * parser walks into a video banner with an optional overlay, or a JSON response whose slot section
 * yields an overlay ad, a mediation result, or a follow-up request queued on the incoming request.
 * Any other variant reads JSON into a standard HTML or MRAID banner. Both JSON paths store the
 * response's "mraid.js" value in a field that parseAd and parseStandardBanner read later, so
 * parseResponse has to run first for that script to apply. VAST wrapper chains and additionalData
 * redirects both stop at depth 5.
 */
package app.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import app.util4.AppUtils;
import app.callback.ViewUtils;
import app.callback.TrackingEvents;
import app.analytics4.StringFormatter;
import app.chatstore.AnalyticsManager;
import app.cleaner.MultiRoleHandler;
import app.listener.YearSelectListener;
import app.adchoices.AdCallback;
import app.omdata.PublishRequest;
import app.media.ImageRequest;

/**
 * Implements the two ScreenTask entry points: parseResponse takes a whole raw response, and
 * parseAd takes one ad object. An instance is not stateless, because parseResponse writes
 * mraidScript and the other two methods read it.
 */
public final class AdResponseParser extends LogFormatter implements ScreenTask {

    /**
     * Picks the branch in both parse methods: 0 takes the VAST and overlay path, and every other
     * value takes the standard banner path. The field is final, so an instance keeps one behaviour
     * for its whole life.
     */
    public final int variant;

    /**
     * Holds the "mraid.js" value of the latest JSON response seen by parseResponse. org.json
     * optString yields an empty string when the key is absent, and parseStandardBanner treats an
     * empty value as no script. Every JSON parse overwrites it, and the VAST path leaves it
     * untouched.
     */
    public String mraidScript;


    /**
     * The variant fixed here decides which branch parseResponse and parseAd run.
     */
    public AdResponseParser(int variant) {
        this.variant = variant;
    }


    /**
     * Returns the given holder, updated, or a new one, and reports problems only through
     * errorHandler. On failure, variant 0 returns the holder it was given, which may be null,
     * while the default branch returns null.
     */
    @Override
    public final ContentHolderBase parseResponse(String responseString, AdRequest request, ContentHolderBase existing, AdSlot slot, RequestContext requestContext, ResponseContext responseContext, ArrayList cacheCallbacks, YearSelectListener errorHandler, Context context) {
        switch (variant) {
            case 0: {
                // In this variant the existing holder must be a ContentHolder or null; a null
                // holder is created only once there is something to store.
                ContentHolder holder = (ContentHolder) existing;
                
                String trimmed = responseString.trim();
                // Only the start of the trimmed text is checked, so any body that begins with a
                // VAST tag or an XML prolog goes to the pull parser, and everything else is
                // treated as JSON.
                boolean isVast = trimmed.startsWith("<VAST") || trimmed.startsWith("<?xml");
                
                if (isVast) {
                    // The parser object gathers ads, trackers, impressions, extra events,
                    // verifications and analytics while the walk below hands elements to it. Those
                    // lists are read once the walk ends.
                    VastParser vastParser = new VastParser(slot, request);
                    ArrayList ads = vastParser.ads;
                    
                    XmlPullParser parser = Xml.newPullParser();
                    // The labelled block lets a failure while setting up the input skip the whole
                    // walk. The ads list then stays empty, and the NO_VAST_AD branch below reports
                    // it.
                    parse: {
                        try {
                            // With namespace processing off, element names are compared exactly as
                            // written in the document, including any prefix.
                            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                            parser.setInput(new StringReader(responseString));
                        } catch (Throwable t) {
                            ViewUtils.logError(t, new StringBuilder("VastParser: Unable to parse VAST - "), null);
                            break parse;
                        }
                        
                        AdRequest vastRequest = vastParser.request;
                        // A copy of the request's trackers is appended to the parser's own list,
                        // so trackers inherited from earlier wrapper hops go along with this
                        // document and can reach the next hop or the first inline ad.
                        ArrayList requestTrackers = vastRequest.trackers != null ? new ArrayList(vastRequest.trackers) : null;
                        
                        ArrayList trackers = vastParser.trackers;
                        if (requestTrackers != null) trackers.addAll(requestTrackers);
                        ArrayList verifications = vastRequest.verifications;
                        ArrayList parserVerifications = vastParser.verifications;
                        // Verifications inherited through the request are appended to the parser's
                        // list. That list is later handed to a follow-up request, or added to each
                        // inline ad's creatives.
                        if (verifications != null) parserVerifications.addAll(verifications);
                        
                        // Walk the document: VAST > Ad > Wrapper / InLine
                        for (int currentEvent = VastParser.nextEvent(parser);
                                currentEvent != 1 && currentEvent != Integer.MIN_VALUE;
                                currentEvent = VastParser.advance(parser)) {
                            // Event 2 is XmlPullParser.START_TAG, and the loop stops at
                            // END_DOCUMENT (1) or at Integer.MIN_VALUE. Only a VAST root element
                            // is descended into, and each nested while keeps reading while
                            // nextChild reports another start tag inside the current element.
                            if (currentEvent == 2 && "VAST".equalsIgnoreCase(parser.getName())) {
                                while (VastParser.nextChild(parser) == 2) {
                                    // Among the children of VAST, only Ad elements are processed
                                    // further.
                                    if (VastParser.nextEvent(parser) != 2 || !"Ad".equals(parser.getName())) continue;
                                    while (VastParser.nextChild(parser) == 2) {
                                        if (VastParser.nextEvent(parser) != 2) continue;
                                        String name = parser.getName();
                                        
                                        // Each child of an Ad is handled as a Wrapper or an
                                        // InLine, and any other element is skipped whole.
                                        boolean isWrapper = "Wrapper".equals(name);
                                        
                                        // These lists and events belong to the shared parser and
                                        // request, not to this Ad, so their contents build up
                                        // across every Ad in the document.
                                        ArrayList impressions = vastParser.impressions;
                                        ArrayList extraEvents = vastParser.extraEvents;
                                        TrackingEvents events = vastRequest.events;
                                        
                                        if (isWrapper) {
                                            vastParser.isWrapper = true;
                                            AppUtils.debugLog(null, "VastParser: VAST file contains wrapped ad information");
                                            int depth = vastRequest.depth;
                                            // Depth counts the redirects already followed. A
                                            // request at depth 4 may still follow a wrapper, and
                                            // its follow-up gets depth 5. A wrapper found in a
                                            // depth-5 response is skipped, so a chain ends after
                                            // five hops.
                                            if (depth < 5) {
                                                String vastAdTagUri = null;
                                                // Wrapper children go to the same parser handlers as
                                                // InLine children. VASTAdTagURI is also read here;
                                                // it gives the address of the next document, and if
                                                // it appears more than once the last value wins.
                                                while (VastParser.nextChild(parser) == 2) {
                                                    if (VastParser.nextEvent(parser) == 2) {
                                                        String childName = parser.getName();
                                                        if ("Impression".equals(childName)) {
                                                            vastParser.parseImpression(parser);
                                                        } else if ("Creatives".equals(childName)) {
                                                            vastParser.parseCreatives(parser);
                                                        } else if ("Extensions".equals(childName)) {
                                                            vastParser.parseExtensions(parser);
                                                        } else if ("VASTAdTagURI".equals(childName)) {
                                                            vastAdTagUri = VastParser.readText(parser);
                                                        } else if ("AdVerifications".equals(childName)) {
                                                            vastParser.parseVerifications(parser);
                                                        } else {
                                                            VastParser.skipElement(parser);
                                                        }
                                                    }
                                                }
                                                // A follow-up request is built only when the wrapper
                                                // names a tag URI. Without one, what this wrapper
                                                // parsed stays in the parser and nothing is queued.
                                                if (vastAdTagUri != null) {
                                                    String label = vastRequest.label;
                                                    AdRequest nextRequest = new AdRequest(vastAdTagUri, null);
                                                    vastParser.nextRequest = nextRequest;
                                                    // The depth goes up by one per hop, which is how the
                                                    // limit of five above is enforced along the chain.
                                                    nextRequest.depth = depth + 1;
                                                    // The full tracker list, including trackers
                                                    // inherited from the current request, is handed on
                                                    // so the inline document at the end of the chain can
                                                    // attach it to its first ad.
                                                    nextRequest.trackers = trackers;
                                                    nextRequest.analytics = vastParser.analytics;
                                                    // An empty or null label falls back to the parser's
                                                    // defaultId. The inline branch applies the same rule
                                                    // when it assigns ad ids.
                                                    if (TextUtils.isEmpty(label)) label = vastParser.defaultId;
                                                    nextRequest.label = label;
                                                    AdRequest wrappedRequest = vastParser.nextRequest;
                                                    wrappedRequest.verifications = parserVerifications;
                                                    // Playback, click and labelling settings are copied
                                                    // unchanged from the current request, so every hop
                                                    // carries the caller's overrides down to the final
                                                    // document.
                                                    wrappedRequest.allowClose = vastRequest.allowClose;
                                                    wrappedRequest.hasPause = vastRequest.hasPause;
                                                    wrappedRequest.allowSeek = vastRequest.allowSeek;
                                                    wrappedRequest.allowSkip = vastRequest.allowSkip;
                                                    wrappedRequest.allowTrackChange = vastRequest.allowTrackChange;
                                                    wrappedRequest.directLink = vastRequest.directLink;
                                                    wrappedRequest.openInBrowser = vastRequest.openInBrowser;
                                                    wrappedRequest.allowCloseDelay = vastRequest.allowCloseDelay;
                                                    wrappedRequest.allowReplay = vastRequest.allowReplay;
                                                    wrappedRequest.multiRole = vastRequest.multiRole;
                                                    wrappedRequest.advertisingLabel = vastRequest.advertisingLabel;
                                                    
                                                    TrackingEvents wrappedEvents = wrappedRequest.events;
                                                    // The wrapper's extra events and impressions move
                                                    // into the next request's events. Impressions go
                                                    // into the uniqueEvents HashSet, so an entry equal
                                                    // to one already there is not added twice.
                                                    wrappedEvents.addAll(extraEvents);
                                                    ((HashSet) wrappedEvents.uniqueEvents).addAll(impressions);
                                                    // The current request's events are merged with an
                                                    // offset of -1.0F. The inline branch instead merges
                                                    // them into each ad using that ad's own offset.
                                                    wrappedEvents.mergeWithOffset(events, -1.0F);
                                                    
                                                    // The follow-up is only queued on the current
                                                    // request's pending list. This call goes on and
                                                    // returns whatever ads the current document held,
                                                    // which may be none.
                                                    vastRequest.pending.add(vastParser.nextRequest);
                                                } else {
                                                    AppUtils.debugLog(null, "VastParser: Got VAST wrapper, but no vastAdTagUri");
                                                }
                                            } else {
                                                AppUtils.debugLog(null, "VastParser: Got VAST wrapper, but max redirects limit exceeded");
                                                // Beyond the redirect limit, the whole Wrapper
                                                // element is skipped, so none of its impressions,
                                                // creatives or extensions are recorded.
                                                VastParser.skipElement(parser);
                                            }
                                        } else if ("InLine".equals(name)) {
                                            vastParser.isWrapper = false;
                                            AppUtils.debugLog(null, "VastParser: VAST file contains inline ad information.");
                                            // Inline children are sent to the same handlers as
                                            // wrapper children, without the tag URI case.
                                            while (VastParser.nextChild(parser) == 2) {
                                                if (VastParser.nextEvent(parser) != 2) continue;
                                                String childName = parser.getName();
                                                if ("Impression".equals(childName)) {
                                                    vastParser.parseImpression(parser);
                                                } else if ("Creatives".equals(childName)) {
                                                    vastParser.parseCreatives(parser);
                                                } else if ("Extensions".equals(childName)) {
                                                    vastParser.parseExtensions(parser);
                                                } else if ("AdVerifications".equals(childName)) {
                                                    vastParser.parseVerifications(parser);
                                                } else {
                                                    VastParser.skipElement(parser);
                                                }
                                            }
                                            // Every ad the parser holds at this point is finished
                                            // off: it gets the request's events at the ad's own
                                            // offset, the label as its id, each impression as
                                            // tracking, the extra events, and every verification
                                            // as an extra creative.
                                            Iterator iter = ads.iterator();
                                            int i = 0;
                                            while (iter.hasNext()) {
                                                VastAd ad = (VastAd) iter.next();
                                                TrackingEvents adEvents = ad.events;
                                                adEvents.mergeWithOffset(events, ad.offset);
                                                String label = vastRequest.label;
                                                if (TextUtils.isEmpty(label)) label = vastParser.defaultId;
                                                ad.id = label;
                                                // Each impression the parser has recorded, including
                                                // those from wrapper hops, is added to every ad
                                                // through addTracking.
                                                for (Object entry : impressions) {
                                                    TrackingEntry impression = (TrackingEntry) entry;
                                                    vastParser.addTracking(impression.event, impression.url, ad);
                                                }
                                                adEvents.addAll(extraEvents);
                                                Iterator verificationIter = parserVerifications.iterator();
                                                while (verificationIter.hasNext()) {
                                                    CreativeData verification = (CreativeData) verificationIter.next();
                                                    ad.creatives.add(verification);
                                                }
                                                // Inherited trackers are attached only to the ad at
                                                // index 0. With three ads, for example, only the
                                                // first carries them, so they are not fired three
                                                // times.
                                                if (i == 0) adEvents.addAll(trackers);
                                                ad.analytics = vastParser.analytics;
                                                i++;
                                            }
                                        } else {
                                            VastParser.skipElement(parser);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    
                    // The document counts as a success only when at least one ad was collected,
                    // whether it came from the walk or already existed before it.
                    if (!ads.isEmpty()) {
                        if (holder == null) {
                            holder = new ContentHolder();
                        }
                        // Only the first ad becomes the video banner, and any further ads are not
                        // used here.
                        VastAd vastAd = (VastAd) ads.get(0);
                        VideoBanner banner = new VideoBanner();
                        banner.title = vastAd.getTitle();
                        banner.vastAd = vastAd;
                        banner.version = 1;
                        banner.skipOffset = vastAd.skipOffset;
                        banner.duration = vastAd.getDuration();
                        banner.multiRole = request.multiRole;
                        // A request setting overrides the ad's value only when it is set: a null
                        // Boolean keeps the ad's own value. For allowCloseDelay a negative value
                        // means unset, so -1 keeps closeDelay while 2.5 replaces it.
                        if (request.allowClose != null) vastAd.allowClose = request.allowClose;
                        if (request.hasPause != null) vastAd.hasPause = request.hasPause;
                        if (request.allowReplay != null) vastAd.allowReplay = request.allowReplay;
                        if (request.directLink != null) banner.directLink = request.directLink;
                        if (request.openInBrowser != null) banner.openInBrowser = request.openInBrowser;
                        if (request.allowCloseDelay >= 0f) vastAd.closeDelay = request.allowCloseDelay;
                        
                        // The click and ctaClick tracking lists are copied onto the banner, so
                        // clicks handled at banner level fire the same trackers as the ad.
                        TrackingEvents events = vastAd.events;
                        AdSession2 clickSession = events.getEvent("click");
                        banner.events.addAll((ArrayList) clickSession.events);
                        banner.events.addAll((ArrayList) events.getEvent("ctaClick").events);
                        
                        holder.content = banner;
                        // When the banner has no analytics yet, it uses the ad's analytics, which
                        // the inline pass set from the parser.
                        if (banner.analytics == null) banner.analytics = vastAd.analytics;
                        
                        // The first creative that yields an overlay is attached to the banner
                        ArrayList creatives = new ArrayList(vastAd.creatives);
                        // The creatives are copied before iterating. A creative with text becomes
                        // a FeaturedItem; otherwise one with a mediaUrl becomes an image Item
                        // sized by the creative's width and height; otherwise it is skipped. The
                        // first match is attached and the holder is returned at once. With the
                        // creatives [neither, media, text], for example, the media creative wins.
                        // If none matches, the holder is returned below without an overlay.
                        Iterator iter = creatives.iterator();
                        while (iter.hasNext()) {
                            CreativeData creative = (CreativeData) iter.next();
                            TrackingEvents creativeEvents = creative.events;
                            BaseOverlay overlay;
                            if (creative.text != null) {
                                FeaturedItem featuredItem = new FeaturedItem();
                                overlay = featuredItem;
                                overlay.rank = creative.rank;
                                featuredItem.text = creative.text;
                                // An offset of 0 merges the creative's tracking events into the
                                // overlay without shifting them.
                                overlay.events.mergeWithOffset(creativeEvents, 0f);
                                overlay.enabled = creative.enabled;
                            }
                            else if (creative.mediaUrl != null) {
                                Item item = new Item();
                                overlay = item;
                                overlay.rank = creative.rank;
                                String mediaUrl = creative.mediaUrl;
                                if (mediaUrl != null) {
                                    ImageRequest imgRequest = ImageRequest.create(creative.width, creative.height, mediaUrl);
                                    item.images.add(imgRequest);
                                    overlay.events.mergeWithOffset(creativeEvents, 0f);
                                    overlay.enabled = creative.enabled;
                                }
                            }
                            else {
                                continue;
                            }
                            banner.overlay = overlay;
                            return holder;
                        }
                    }
                    else {
                        // Reached when the document held no usable ad, including when the parser
                        // input could not be set up. The holder is returned as given and may be
                        // null.
                        errorHandler.reportError(ErrorType.NO_VAST_AD);
                    }
                    return holder;
                }
                
                // The JSON path, taken for any body not detected as VAST. A null result means no
                // usable JSON object came back.
                JSONObject root = LogFormatter.parseJson(responseString, requestContext, responseContext, cacheCallbacks, errorHandler, ParseMode.DEFAULT);
                if (root == null) {
                    errorHandler.reportError(ErrorType.NO_RESPONSE);
                    // The existing holder is returned unchanged, or null when none was passed in.
                    return holder;
                }
                
                if (holder == null) {
                    holder = new ContentHolder();
                }
                
                // Stored before the slot lookup, so later parseAd calls use this response's script
                // even when the response has no section for the slot.
                mraidScript = root.optString("mraid.js");
                String type = slot.type;
                JSONObject slotJson;
                // Fullscreen and rewarded slots accept either section key, with "fullscreen"
                // checked first. A rewarded slot whose response only has a "rewarded" section is
                // still found.
                if ("fullscreen".equals(type) || "rewarded".equals(type)) {
                    slotJson = root.optJSONObject("fullscreen");
                    if (slotJson == null) slotJson = root.optJSONObject("rewarded");
                } else {
                    slotJson = root.optJSONObject(type);
                }
                
                // Without a slot section, mediation is tried only when the slot allows it.
                // NO_MEDIATION is then reported in every case, and the holder is returned carrying
                // the mediation result if one was parsed.
                if (slotJson == null) {
                    if (slot.hasMediation) {
                        JSONObject mediationJson = root.optJSONObject("mediation");
                        if (mediationJson != null) {
                            MediationResult mediation = new AdManager(this, request, slot, context).parseMediation(mediationJson, errorHandler);
                            if (mediation != null) holder.mediation = mediation;
                        }
                    }
                    errorHandler.reportError(ErrorType.NO_MEDIATION);
                    return holder;
                }
                
                JSONArray banners = slotJson.optJSONArray("banners");
                // A missing or empty banners array reports NO_AD. Below, only the first element is
                // used, and if it is not a JSON object the holder is returned with no error
                // reported.
                if (banners == null || banners.length() <= 0) {
                    errorHandler.reportError(ErrorType.NO_AD);
                    return holder;
                }
                
                JSONObject bannerJson = banners.optJSONObject(0);
                if (bannerJson == null) return holder;
                
                // A missing type defaults to an empty string, which sends the banner down the
                // normal banner path.
                String bannerType = bannerJson.optString("type", "");
                AdRequest nextRequest;
                // An additionalData banner produces no content of its own. It describes a
                // follow-up request that inherits and refines the current request's settings.
                if ("additionalData".equals(bannerType)) {
                    // Additional data parser
                    AdditionalDataParser additionalParser = new AdditionalDataParser(request, slot, context);
                    int depth = request.depth;
                    nextRequest = null;
                    // The same five-hop limit as VAST wrappers, measured on the incoming request's
                    // depth.
                    if (depth < 5) {
                        // Without an id in the JSON, the follow-up keeps the current request's
                        // adId, which is also used in error text and as the event id.
                        int id = bannerJson.optInt("id", request.adId);
                        String url = bannerJson.optString("url");
                        if (!TextUtils.isEmpty(url)) {
                            AdRequest newRequest = new AdRequest(url, null);
                            newRequest.depth = depth + 1;
                            newRequest.adId = id;
                            // These three settings fall back to the new request's own initial
                            // values, so an absent key leaves the AdRequest defaults in place.
                            newRequest.doAfter = bannerJson.optBoolean("doAfter", newRequest.doAfter);
                            newRequest.emptyResponseId = bannerJson.optInt("doOnEmptyResponseFromId", newRequest.emptyResponseId);
                            newRequest.isMidrollPoint = bannerJson.optBoolean("isMidrollPoint", newRequest.isMidrollPoint);
                            
                            // allowCloseDelay
                            float allowCloseDelay = request.allowCloseDelay;
                            // Numeric settings treat a negative value as unset, and the request's
                            // value wins whenever it is zero or more. For example, a request value
                            // of -1 with 3 in the JSON gives 3, while a request value of 1.5 stays
                            // 1.5 whatever the JSON says.
                            if (allowCloseDelay < 0f) allowCloseDelay = (float) bannerJson.optDouble("allowCloseDelay", newRequest.allowCloseDelay);
                            newRequest.allowCloseDelay = allowCloseDelay;
                            
                            // allowClose
                            Boolean allowClose = request.allowClose;
                            // Every Boolean setting follows this pattern: a non-null value on the
                            // request wins; otherwise the JSON value is used if the key exists;
                            // otherwise it stays null, so a later hop can still set it.
                            if (allowClose == null) {
                                allowClose = bannerJson.has("allowClose") ? bannerJson.optBoolean("allowClose") : null;
                            }
                            newRequest.allowClose = allowClose;
                            
                            // hasPause
                            Boolean hasPause = request.hasPause;
                            if (hasPause == null) {
                                hasPause = bannerJson.has("hasPause") ? bannerJson.optBoolean("hasPause") : null;
                            }
                            newRequest.hasPause = hasPause;
                            
                            // allowSeek
                            Boolean allowSeek = request.allowSeek;
                            if (allowSeek == null) {
                                allowSeek = bannerJson.has("allowSeek") ? bannerJson.optBoolean("allowSeek") : null;
                            }
                            newRequest.allowSeek = allowSeek;
                            
                            // allowSkip
                            Boolean allowSkip = request.allowSkip;
                            if (allowSkip == null) {
                                allowSkip = bannerJson.has("allowSkip") ? bannerJson.optBoolean("allowSkip") : null;
                            }
                            newRequest.allowSkip = allowSkip;
                            
                            // allowTrackChange
                            Boolean allowTrackChange = request.allowTrackChange;
                            if (allowTrackChange == null) {
                                allowTrackChange = bannerJson.has("allowTrackChange") ? bannerJson.optBoolean("allowTrackChange") : null;
                            }
                            newRequest.allowTrackChange = allowTrackChange;
                            
                            // openInBrowser
                            Boolean openInBrowser = request.openInBrowser;
                            if (openInBrowser == null) {
                                openInBrowser = bannerJson.has("openInBrowser") ? bannerJson.optBoolean("openInBrowser") : null;
                            }
                            newRequest.openInBrowser = openInBrowser;
                            
                            // directLink
                            Boolean directLink = request.directLink;
                            if (directLink == null) {
                                directLink = bannerJson.has("directLink") ? bannerJson.optBoolean("directLink") : null;
                            }
                            newRequest.directLink = directLink;
                            
                            // allowReplay
                            Boolean allowReplay = request.allowReplay;
                            if (allowReplay == null) {
                                allowReplay = bannerJson.has("allowReplay") ? bannerJson.optBoolean("allowReplay") : null;
                            }
                            newRequest.allowReplay = allowReplay;
                            
                            // allowBackButton
                            Boolean allowBackButton = request.allowBackButton;
                            if (allowBackButton == null) {
                                allowBackButton = bannerJson.has("allowBackButton") ? bannerJson.optBoolean("allowBackButton") : null;
                            }
                            newRequest.allowBackButton = allowBackButton;
                            
                            // automute
                            Boolean automute = request.automute;
                            if (automute == null) {
                                automute = bannerJson.has("automute") ? bannerJson.optBoolean("automute") : null;
                            }
                            newRequest.automute = automute;
                            
                            // autoplay
                            Boolean autoplay = request.autoplay;
                            if (autoplay == null) {
                                autoplay = bannerJson.has("autoplay") ? bannerJson.optBoolean("autoplay") : null;
                            }
                            newRequest.autoplay = autoplay;
                            
                            // style
                            int style = request.style;
                            // Same rule as allowCloseDelay: a request style of -1 with 2 in the
                            // JSON gives 2, and an absent key keeps the new request's default.
                            if (style < 0) style = bannerJson.optInt("style", newRequest.style);
                            newRequest.style = style;
                            
                            // clickArea
                            int clickArea = request.clickArea;
                            if (clickArea < 0) clickArea = bannerJson.optInt("clickArea", newRequest.clickArea);
                            newRequest.clickArea = clickArea;
                            
                            // logErrors
                            Boolean logErrors = request.logErrors;
                            if (logErrors == null) {
                                logErrors = bannerJson.has("logErrors") ? bannerJson.optBoolean("logErrors") : null;
                            }
                            newRequest.logErrors = logErrors;
                            
                            // point
                            float point = request.point;
                            // The point value is read only when the request leaves it unset and
                            // the key exists. A negative JSON value is sent as a Bad value report
                            // and reset to -1, which keeps it unset.
                            if (point < 0.0F && bannerJson.has("point")) {
                                point = (float) bannerJson.optDouble("point");
                                if (point < 0.0F) {
                                    String adUnit = request.adUnit;
                                    ErrorReport error = ErrorReport.create("Bad value");
                                    error.description = "Wrong value " + point + " for point in additionalData object";
                                    error.slotId = slot.slotId;
                                    error.adUnit = adUnit != null ? adUnit : request.fallbackId;
                                    error.send(context);
                                    point = -1f;
                                }
                            }
                            newRequest.point = point;
                            
                            // pointPercent
                            float pointPercent = request.pointPercent;
                            // pointP must lie between 0 and 100, both included. A value of 150 or
                            // -5 is reported and reset to -1, while 100 is accepted as it is.
                            if (pointPercent < 0.0F && bannerJson.has("pointP")) {
                                pointPercent = (float) bannerJson.optDouble("pointP");
                                if (pointPercent < 0.0F || pointPercent > 100.0F) {
                                    String adUnit = request.adUnit;
                                    ErrorReport error = ErrorReport.create("Bad value");
                                    error.description = "Wrong value " + pointPercent + " for pointP in additionalData object";
                                    error.slotId = slot.slotId;
                                    error.adUnit = adUnit != null ? adUnit : request.fallbackId;
                                    error.send(context);
                                    pointPercent = -1f;
                                }
                            }
                            newRequest.pointPercent = pointPercent;
                            
                            // trackers
                            ArrayList inheritedTrackers = request.trackers != null ? new ArrayList(request.trackers) : null;
                            // The follow-up gets a copy of the request's trackers: it becomes the
                            // tracker list when the new request has none, or is appended to the
                            // list it already has.
                            ArrayList newTrackers = newRequest.trackers;
                            if (newTrackers == null) {
                                newRequest.trackers = inheritedTrackers;
                            } else if (inheritedTrackers != null) {
                                newTrackers.addAll(inheritedTrackers);
                            }
                            
                            // analytics
                            AnalyticsManager analytics = (AnalyticsManager) request.analytics;
                            // An "omdata" object is parsed on top of the inherited analytics.
                            // Without one, the request's analytics object is passed on as it is.
                            JSONObject analyticsJson = bannerJson.optJSONObject("omdata");
                            if (analyticsJson != null) {
                                analytics = new PublishRequest(slot, request.fallbackId, true, context).parse(analytics, analyticsJson);
                            }
                            newRequest.analytics = analytics;
                            
                            // serviceStatistics
                            JSONArray statsArray = bannerJson.optJSONArray("serviceStatistics");
                            // Entries that are not JSON objects, and entries the parser rejects
                            // with null, are skipped; the rest are added in array order.
                            if (statsArray != null) {
                                for (int i = 0; i < statsArray.length(); i++) {
                                    JSONObject statJson = statsArray.optJSONObject(i);
                                    if (statJson != null) {
                                        StatEntry stat = additionalParser.parseStatEntry(statJson, -1.0f, ParseConfig.DEFAULT);
                                        if (stat != null) {
                                            newRequest.statEntries.add(stat);
                                        }
                                    }
                                }
                            }
                            
                            // events
                            additionalParser.parseEvents(newRequest.events, bannerJson, String.valueOf(newRequest.adId), -1.0f, ParseConfig.DEFAULT);
                            
                            // multiRole / adChoices
                            MultiRoleHandler multiRole = (MultiRoleHandler) request.multiRole;
                            // An adChoices object is built only when the request carries no
                            // multiRole handler. Its show flag comes from the resolved logErrors
                            // value and defaults to true when that is unset.
                            if (multiRole == null) {
                                JSONObject adChoicesJson = bannerJson.optJSONObject("adChoices");
                                if (adChoicesJson != null) {
                                    String slotId = slot.slotId;
                                    boolean show = logErrors != null ? logErrors.booleanValue() : true;
                                    multiRole = (MultiRoleHandler) AdCallback.create(adChoicesJson, null, newRequest.adUnit, slotId, show, ParseConfig.DEFAULT, context);
                                }
                            }
                            newRequest.multiRole = multiRole;
                            
                            // advertisingLabel
                            String advertisingLabel = request.advertisingLabel;
                            // The request's label wins. Otherwise the JSON value is used when the
                            // key exists, and the label stays null when it does not.
                            if (advertisingLabel == null && bannerJson.has("advertisingLabel")) {
                                advertisingLabel = bannerJson.optString("advertisingLabel");
                            }
                            newRequest.advertisingLabel = advertisingLabel;
                            
                            nextRequest = newRequest;
                        } else {
                            // Without a url, nothing is queued. NO_URL goes to the handler, and a
                            // required-field report naming the banner id is sent with the slot and
                            // ad unit.
                            errorHandler.reportError(ErrorType.NO_URL);
                            String adUnit = request.adUnit;
                            ErrorReport error = ErrorReport.create("Required field");
                            error.description = "No url in additionalData Id = " + id;
                            error.slotId = slot.slotId;
                            error.adUnit = adUnit != null ? adUnit : request.fallbackId;
                            error.send(context);
                            nextRequest = null;
                        }
                    } else {
                        // At the depth limit, nextRequest stays null, so nothing is queued and
                        // only the error and a debug line are produced.
                        errorHandler.reportError(ErrorType.MAX_REDIRECTS);
                        AppUtils.debugLog(null, "AdditionalDataParser: Got additional data, but max redirects limit exceeded");
                    }
                    // The follow-up is only added to the request's pending list. The holder is
                    // returned with no content from this banner.
                    if (nextRequest != null) {
                        request.pending.add(nextRequest);
                    }
                } else {
                    // Normal banner parse
                    BannerParser bannerParser = new BannerParser(request, slot, context, 0);
                    // The normal banner is parsed with the script stored just above. A null
                    // overlay leaves the holder's content as it was, and no error is reported at
                    // this level.
                    BaseOverlay overlay = bannerParser.parseAd(bannerJson, mraidScript, errorHandler);
                    if (overlay != null) {
                        holder.content = overlay;
                    }
                }
                return holder;
            }
            default: {
                // The default variant expects a BannerHolder or null as the existing holder.
                BannerHolder holder = (BannerHolder) existing;
                
                JSONObject root = LogFormatter.parseJson(responseString, requestContext, responseContext, cacheCallbacks, errorHandler, ParseMode.DEFAULT);
                // Unlike variant 0, every failure in this branch returns null rather than the
                // holder that was passed in.
                if (root == null) {
                    errorHandler.reportError(ErrorType.NO_RESPONSE);
                    return null;
                }
                
                // A new holder starts with hasAdditionalAds set to true. An existing holder keeps
                // its value until a settings object overrides it.
                if (holder == null) {
                    holder = new BannerHolder();
                    holder.hasAdditionalAds = true;
                }
                
                mraidScript = root.optString("mraid.js");
                
                String slotType = slot.type;
                JSONObject slotJson = null;
                // Standard sizes fall back in a fixed order. A "standard" slot tries the generic
                // section, then 320x50, then 728x90. A sized slot tries the generic section, then
                // its own size, and never the other size. A standard_728x90 slot whose response
                // only has standard_320x50 therefore finds nothing.
                switch (slotType) {
                    case "standard":
                        slotJson = root.optJSONObject("standard");
                        if (slotJson == null) slotJson = root.optJSONObject("standard_320x50");
                        if (slotJson == null) slotJson = root.optJSONObject("standard_728x90");
                        break;
                    case "standard_320x50":
                        slotJson = root.optJSONObject("standard");
                        if (slotJson == null) slotJson = root.optJSONObject("standard_320x50");
                        break;
                    case "standard_728x90":
                        slotJson = root.optJSONObject("standard");
                        if (slotJson == null) slotJson = root.optJSONObject("standard_728x90");
                        break;
                    default:
                        slotJson = root.optJSONObject(slotType);
                        break;
                }
                
                if (slotJson == null) {
                    // Here a parsed mediation result is returned at once inside the holder. Any
                    // other outcome reports NO_MEDIATION and returns null.
                    if (slot.hasMediation) {
                        JSONObject mediationJson = root.optJSONObject("mediation");
                        if (mediationJson != null) {
                            MediationResult mediation = new AdManager(this, request, slot, context).parseMediation(mediationJson, errorHandler);
                            if (mediation != null) {
                                holder.mediation = mediation;
                                return holder;
                            }
                        }
                    }
                    errorHandler.reportError(ErrorType.NO_MEDIATION);
                    return null;
                }
                
                JSONArray banners = slotJson.optJSONArray("banners");
                if (banners == null || banners.length() <= 0) {
                    errorHandler.reportError(ErrorType.NO_AD);
                    return null;
                }
                
                // Parse settings
                JSONObject settings = slotJson.optJSONObject("settings");
                // The settings value defaults to the holder's current flag, so an absent key
                // changes nothing.
                if (settings != null) {
                    holder.hasAdditionalAds = settings.optBoolean("hasAdditionalAds", holder.hasAdditionalAds);
                }
                
                if (banners.length() > 0) {
                    // Only the first banner is parsed. A null entry or a rejected banner falls
                    // through to NO_AD and null, though a settings change already made to an
                    // existing holder stays in place.
                    JSONObject bannerJson = banners.optJSONObject(0);
                    if (bannerJson != null) {
                        Banner banner = parseStandardBanner(bannerJson, request, slot, errorHandler, context);
                        if (banner != null) {
                            holder.banner = banner;
                            return holder;
                        }
                    }
                }
                
                errorHandler.reportError(ErrorType.NO_AD);
                return null;
            }
        }
    }


    /**
     * Parses one ad object that is not wrapped in a response, using whatever mraidScript the last
     * parseResponse call stored.
     */
    @Override
    public final ContentHolderBase parseAd(JSONObject adJson, AdRequest request, AdSlot slot, YearSelectListener errorHandler, Context context) {
        switch (variant) {
            case 0: {
                BannerParser parser = new BannerParser(request, slot, context, 0);
                BaseOverlay overlay = parser.parseAd(adJson, mraidScript, errorHandler);
                
                ContentHolder holder = null;
                // In variant 0, a null overlay reports NO_AD and the method returns null instead
                // of an empty holder.
                if (overlay == null) {
                    errorHandler.reportError(ErrorType.NO_AD);
                } else {
                    holder = new ContentHolder();
                    holder.content = overlay;
                }
                return holder;
            }
            default: {
                // Builds a response-shaped object of the form {slot.type: {banners: [adJson]}}.
                // Any exception while building it reports JSON_ERROR and returns null.
                try {
                    JSONArray banners = new JSONArray();
                    banners.put(adJson);
                    JSONObject bannersObj = new JSONObject();
                    bannersObj.put("banners", banners);
                    JSONObject response = new JSONObject();
                    response.put(slot.type, bannersObj);
                } catch (Throwable e) {
                    errorHandler.reportError(ErrorType.JSON_ERROR);
                    return null;
                }
                
                // The new holder always gets true, because a lone ad object carries no settings
                // section.
                BannerHolder holder = new BannerHolder();
                holder.hasAdditionalAds = true;
                
                Banner banner = parseStandardBanner(adJson, request, slot, errorHandler, context);
                if (banner == null) {
                    errorHandler.reportError(ErrorType.NO_AD);
                    return null;
                }
                
                holder.banner = banner;
                return holder;
            }
        }
    }


    /**
     * Builds a Banner from one JSON entry and returns null when its type is not html or it has no
     * source. The position starts at 60 and is replaced by a valid timeout; the title ends up
     * holding the final markup.
     */
    public Banner parseStandardBanner(JSONObject bannerJson, AdRequest request, AdSlot slot, YearSelectListener errorHandler, Context context) {
        // The CommonParser fills the common fields, including type, required, placementId and
        // encoded, before the checks below read them.
        CommonParser parser = new CommonParser(request, slot, context, 1);
        Banner banner = new Banner();
        banner.position = 60;
        
        // The field is read once, so the whole call uses a single script value.
        String mraid = mraidScript;
        parser.parseFields(bannerJson, banner);
        
        // The required flag only decides whether problems are sent as error reports. It does not
        // change whether null is returned.
        boolean isRequired = banner.required;
        
        // The type is checked after parseFields. A non-html type is rejected with a debug line
        // only, and callers then report NO_AD.
        if (!"html".equals(banner.type)) {
            AppUtils.debugLog(null, "StandardAdBannerParser: Standard banner with unsupported type " + banner.type);
            return null;
        }
        
        if (bannerJson.has("timeout")) {
            int timeout = bannerJson.optInt("timeout");
            // A timeout of 5 or more replaces the default 60, so 30 gives 30. A timeout of 3 keeps
            // 60 and is reported only for a required banner. A missing key also keeps 60.
            if (timeout >= 5) {
                banner.position = timeout;
            } else {
                String description = StringFormatter.withPrefix(timeout, "Wrong banner timeout: ");
                String placementId = banner.placementId;
                if (isRequired) {
                    String adUnit = request.adUnit;
                    ErrorReport error = ErrorReport.create("Required field");
                    error.description = description;
                    error.slotId = slot.slotId;
                    error.placement = placementId;
                    error.adUnit = adUnit != null ? adUnit : request.fallbackId;
                    error.send(context);
                }
            }
        }
        
        // A missing or empty source always reports MISSING_SOURCE and returns null. The
        // required-field report is sent only for a required banner.
        String source = CommonParser.extractSource(bannerJson, errorHandler, ParseConfig.DEFAULT);
        if (TextUtils.isEmpty(source)) {
            errorHandler.reportError(ErrorType.MISSING_SOURCE);
            String placementId = banner.placementId;
            if (isRequired) {
                String adUnit = request.adUnit;
                ErrorReport error = ErrorReport.create("Required field");
                error.description = "Banner has no source field";
                error.slotId = slot.slotId;
                error.placement = placementId;
                error.adUnit = adUnit != null ? adUnit : request.fallbackId;
                error.send(context);
            }
            return null;
        }
        
        // With a non-empty script, imageUrl holds the script and resolveMraid combines it with the
        // source. A non-null result switches the type to "mraid" and replaces the source; a null
        // result keeps the html type and the original source.
        if (!TextUtils.isEmpty(mraid)) {
            banner.imageUrl = mraid;
            String wrappedSource = CommonParser.resolveMraid(mraid, source);
            if (wrappedSource != null) {
                banner.title = wrappedSource;
                banner.type = "mraid";
                source = wrappedSource;
            }
        }
        
        // The title gets the final source, run through ContentEncoder when the encoded field is
        // non-null. This replaces any title set earlier in this method.
        banner.title = banner.encoded != null ? ContentEncoder.encode(source) : source;
        return banner;
    }
}
