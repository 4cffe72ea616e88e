/*
 * Binds a native ad to an app-supplied view hierarchy and reports what happens to it. The
 * constructor builds a view tracker, an AdChoices helper and a NativeViewController, all from the
 * same AppSettings. bindView first drops any earlier binding and then builds an AdSlot from the
 * root view. It attaches the AdChoices icon and fills the media view with a card slider, a video
 * session or a static image. Finally it sends a "showElement" event carrying a bitmask of visible
 * elements. trackImpressions, handleClick and closeAd report card shows, clicks and user closes.
 * After closeAd, later bindView calls hide the view instead of showing it.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import animation.AnimationRequest;
import choices.AdChoicesData;
import common.AdTarget;
import common.ImageCallback;
import common.LogUtils;
import app.util4.AppUtils;
import app.media.ImageRequest;
import media.VideoData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NativeAdController implements AdViewBinder {
    /**
     * Cards already reported by trackImpressions. The contains check keeps a card from sending
     * "show" twice.
     */
    public final ArrayList shownAds = new ArrayList();
    public final ArrayList trackedAds = new ArrayList();
    public final AppSettings adConfig;
    public final nativeads.AdInfo listener;
    public final NativeViewController nativeView;
    public final ClickHandler clickHandler = new ClickHandler();
    public final app.adinfo.AdInfo adChoicesHelper;
    /**
     * When false, trackImpressions reports nothing.
     */
    public boolean impressionsEnabled;
    public final ViewTracker viewTracker;

    public NativeAdController(nativeads.AdInfo ad, AppSettings config, Context context) {
        this.listener = ad;
        this.adConfig = config;
        this.adChoicesHelper = new app.adinfo.AdInfo(config);
        MediaInfo media = this.adConfig.media;
        // The tracker kind is 3 when the config carries media and 2 otherwise. The media object
        // itself is passed on even when null.
        this.viewTracker = ViewTracker.create(this.adConfig, media != null ? 3 : 2, media, context);
        AdContextHelper view = new AdContextHelper(this.viewTracker, context);
        view.infoSource = ad.infoSource;
        // This session is handed to the view controller and later serves as its click, card-slider
        // and video event listener.
        AdSession2 sess = new AdSession2(this, ad, false, 9);
        this.nativeView = new NativeViewController(this.adConfig, sess, view);
    }

    @Override
    public final void bindView(View view, List clickableViews, app.adrequest.AdRequest2 clickables) {
        // Unregistering first means that repeated calls leave only the latest view tracked and
        // bound.
        this.unregisterView();
        if (this.viewTracker != null) {
            this.viewTracker.trackView(view);
        }

        RenderOptions opts = this.nativeView.settings.renderOptions;
        // Registration is recorded before any check, so each failure branch below reports through
        // trackError on the same options object.
        opts.track(1, 5000);
        // Only a ViewGroup can host the slot and the AdChoices icon. Any other view is logged and
        // left untouched.
        if (!(view instanceof ViewGroup)) {
            opts.trackError(1, 0, 5001, "rootView is not ViewGroup");
            AppUtils.verbose(null, "NativeAdViewController: Unable to register view for displaying NativeAd " + view + ", should be instance of ViewGroup");
        } else if (this.nativeView.closed) {
            opts.trackError(1, 1, 5003, null);
            AppUtils.verbose(null, "NativeAdViewController: Registering ad was disabled by user");
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            AdSlotBuilder builder = new AdSlotBuilder(0, false);
            builder.type = 1;
            builder.container = (ViewGroup) view;
            builder.views = clickableViews;
            builder.clickables = clickables;
            // The slot is stored in currentAd before it is prepared. The video binding and closeAd
            // later read the slot from there.
            NativeViewController.prepareSlot(this.nativeView.currentAd = builder.build(), this.nativeView.slotSettings, this.nativeView.slotExtras);
            AdSlot slot = this.nativeView.currentAd;
            NativeViewController vc = this.nativeView;
            ViewGroup root = slot.getView();
            if (root == null) {
                AppUtils.verbose(null, "NativeAdViewController: something wrong, adview is null");
            } else {
                // The view counts as clickable when no explicit clickables object was given, or
                // when the slot forces it.
                vc.clickable = slot.clickables == null || slot.forceClickable;
                AppSettings adConfig1 = vc.settings;
                // An ad click listener exists only if the settings carry an action handler. The
                // media branches fall back to MediaClickListener when it is null.
                if (adConfig1.actionHandler != null) {
                    vc.adClickListener = new AdClickListener(adConfig1.actionHandler, vc.session);
                }

                slot.clearIcons();
                opts.trackError(1, 1, 5001, "iconAdView is null");
                AppUtils.verbose(null, "NativeAdViewController: IconAdView component not found in ad view " + root.getClass().getName() + ". It will be required in future versions of sdk.");
                app.adrequest.AdRequest2 mediaView = slot.getMediaView();

                if (mediaView == null) {
                    AppUtils.verbose(null, "NativeAdViewController: MediaAdView component not found in ad view " + root.getClass().getName() + ". It will be required in future versions of sdk.");
                } else {
                    // Finding a media view sets the value 4 in the static UnityDetector flags,
                    // which all instances share.
                    UnityDetector.flags |= 4;
                }

                ViewUpdater u = vc.viewUpdater;
                // The updater takes the controller's pending value now, and u.update(root) near
                // the end of binding runs with it.
                u.pending = vc.pending;
                ChoicesController helper = vc.choicesController;
                View mavc;
                // The AdChoices view is held weakly, so it is null if it was never set or has
                // already been collected.
                if (slot.adChoicesRef != null) {
                    mavc = (View) slot.adChoicesRef.get();
                } else {
                    mavc = null;
                }

                // A view of the wrong class is only logged. It is neither cleared nor bound.
                if (mavc != null && !(mavc instanceof AdChoicesView)) {
                    AppUtils.debugLog(null, "NativeAdChoicesController: Warning! You must use AdChoicesView class for placement 0");
                } else {
                    AdChoicesView avc = (AdChoicesView) mavc;
                    // Without AdChoices data, an existing icon view is emptied, hidden and made
                    // unclickable. A reused layout therefore keeps no icon from an earlier ad.
                    if ((AdChoicesData) helper.adChoices == null) {
                        if (avc != null) {
                            avc.setImageBitmap(null);
                            avc.setImageDrawable(null);
                            avc.setVisibility(View.GONE);
                            avc.setOnClickListener(null);
                        }
                    } else {
                        // If the layout has no icon view, one is created with a tag and 2dp
                        // padding. The slot keeps it weakly so the visibility mask below can find
                        // it.
                        if (avc == null) {
                            Context context1 = root.getContext();
                            avc = new AdChoicesView(context1);
                            ViewUtils.setTag(avc, "ad_choices");
                            int i = ViewUtils.dpToPx(2, context1);
                            avc.setPadding(i, i, i, i);
                            slot.adChoicesRef = new WeakReference(avc);
                        }

                        // Only a view without a parent is added to the root. A failure to add is
                        // logged, and binding goes on.
                        if (avc.getParent() == null) {
                            try {
                                root.addView(avc);
                            } catch (Throwable aerr) {
                                LogUtils.logError(aerr, new StringBuilder("NativeAdChoicesController: Unable to add AdChoices View - "), null);
                            }
                        }
                        root.addOnLayoutChangeListener(helper.listener);
                        helper.bind(avc, vc);
                    }
                }

                if (mediaView != null) {
                    // Card mode binds the primary image, then shows the cards in a slider inside
                    // the media view.
                    if (vc.useCards) {
                        vc.bindMedia(mediaView, adConfig1.primaryImage);

                        // State 2 skips the slider setup. Any other state moves to 3.
                        if (vc.state != 2) {
                            vc.state = 3;
                            Context mcontext = mediaView.getContext();
                            ViewContainer holder = vc.findContainer(mediaView);
                            if (holder == null) {
                                holder = new CardSliderView(mcontext);
                                // Width and height of -1 are MATCH_PARENT, so a newly created
                                // slider fills the media view.
                                mediaView.addView(holder.getView(), new ViewGroup.LayoutParams(-1, -1));
                            }

                            // A saved layout-manager state restores the earlier position of the
                            // card list.
                            if (vc.savedState != null) {
                                ((CardSliderView) holder).layoutManager.onRestoreInstanceState(vc.savedState);
                            }

                            ((CardSliderView) holder).getView().setClickable(vc.clickable);
                            ((CardSliderView) holder).setupCards(adConfig1.getCards());
                            ((CardSliderView) holder).setPromoCardSliderListener(vc.session);
                            holder.setVisibility(View.VISIBLE);
                            mediaView.setBackgroundColor(Color.TRANSPARENT);
                        }
                    } else {
                        FadeListener listener = null;

                        ImageAdView imgView = (ImageAdView) mediaView.getImageView();
                        ImageRequest image = adConfig1.primaryImage;

                        // A cached bitmap is shown at once. Otherwise the view is cleared and the
                        // image loads asynchronously, with a callback tied to the controller.
                        if (image == null) {
                            imgView.setImageBitmap(null);
                        } else {
                            Bitmap b = image.getBitmap();

                            if (b != null) {
                                imgView.setImageBitmap(b);
                            } else {
                                imgView.setImageBitmap(null);
                                ImageLoader.load(image, imgView, new ImageCallback(vc, 11));
                            }
                        }

                        // With a click listener, the first FadeListener child of the media view is
                        // reused, or a new wrap-content one is added. It then shows the title and
                        // icon and forwards clicks.
                        if (vc.adClickListener != null) {
                            FadeListener card2 = null;
                            int count2 = mediaView.getChildCount();
                            for (int m2 = 0; m2 < count2; m2++) {
                                View child = mediaView.getChildAt(m2);
                                if (child instanceof FadeListener) {
                                    card2 = (FadeListener) child;
                                    break;
                                }
                            }

                            listener = card2;
                            if (card2 == null) {
                                ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(-2, -2);
                                listener = new FadeListener(mediaView.getContext());
                                mediaView.addView(listener, lp2);
                            }

                            String title = adConfig1.title;
                            ImageRequest icon2 = adConfig1.icon;

                            TextView ad_info = listener.titleView;
                            ad_info.setText(title);
                            listener.iconView.setImageData(icon2);

                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ad_info.getLayoutParams();
                            // With an icon, the title's left margin is twice dpToPx(4), so it
                            // equals 8 at a density of 1. Without an icon it is 0.
                            lp.leftMargin = (icon2 == null ? 0 : ViewUtils.dpToPx(4, listener.getContext())) * 2;

                            listener.setOnClickListener(vc.adClickListener);
                        }

                        // Playable media sets state 1. b1 records whether the info overlay was set
                        // up above, and it becomes both overlay flags of the video session.
                        if (vc.playable) {
                            boolean b1 = listener != null;
                            vc.state = 1;
                            MediaInfo media = adConfig1.media;
                            VideoData video;
                            if (media != null) {
                                mediaView.setPlaceholderSize(media.getWidth(), media.getHeight());
                                video = (VideoData) media.mediaData;
                            } else {
                                video = null;
                            }
                            // The video session is created on the first binding with video data
                            // and then reused. Each bind only rewires its listeners and flags.
                            if (video != null) {
                                if (vc.videoSession == null) {
                                    vc.videoSession = new VideoSession(adConfig1, media, video, vc.loader);
                                }
                                // The ad click listener takes priority. Otherwise a
                                // MediaClickListener of kind 0 handles taps on the video.
                                if (vc.adClickListener != null) {
                                    mediaView.setOnClickListener(vc.adClickListener);
                                } else {
                                    mediaView.setOnClickListener(new MediaClickListener(vc, 0));
                                }
                                VideoSession videoSession = vc.videoSession;
                                videoSession.eventListener = vc.session;
                                videoSession.adInfoShown = b1;
                                videoSession.adInfoVisible = b1;
                                videoSession.fullscreenListener = vc.session;
                                AdSlot currentSlot = vc.currentAd;
                                // The video is bound only while a current slot exists. If the slot
                                // has no view, it is bound with a null context.
                                if (currentSlot != null) {
                                    View slotView = currentSlot.getView();
                                    videoSession.bind(mediaView, slotView != null ? slotView.getContext() : null);
                                }
                            }
                        } else {
                            // Static media sets state 0 and shows only the image, hiding the play
                            // button and progress bar.
                            vc.bindMedia(mediaView, adConfig1.primaryImage);
                            vc.state = 0;
                            mediaView.getImageView().setVisibility(View.VISIBLE);
                            mediaView.getPlayButtonView().setVisibility(View.GONE);
                            mediaView.getProgressBarView().setVisibility(View.GONE);

                            // Clicks are wired only for a clickable slot, using the ad click
                            // listener or else a MediaClickListener of kind 3.
                            if (vc.clickable) {
                                if (vc.adClickListener != null) {
                                    mediaView.setOnClickListener(vc.adClickListener);
                                } else {
                                    mediaView.setOnClickListener(new MediaClickListener(vc, 3));
                                }
                            }
                        }
                    }
                }

                Context context = root.getContext();
                // A StartupTask runs off the main thread with the root view's context.
                BackgroundExecutor.execute(new StartupTask(context, 0));

                u.update(root);

                AnimationRequest j = vc.animationRequest;
                // The animation request is retargeted at the new root on every bind before it
                // starts.
                j.setTarget(root);
                j.start();

                TaggedHolder altag = vc.tagged;
                View view2 = slot.getView();
                Context context2 = view2 != null ? view2.getContext() : null;
                if (context2 == null) {
                    AppUtils.debugLog(null, "NativeViewElementsTracker: can't tracking show elements, context is null ");
                } else {
                    // each visible element sets its own bit of the mask
                    int bite = 0;

                    if (TaggedHolder.isViewVisible(slot.bit1ViewRef != null ? (View) slot.bit1ViewRef.get() : null)) {
                        bite |= 1;
                    }
                    if (TaggedHolder.isViewVisible(slot.bit2ViewRef != null ? (View) slot.bit2ViewRef.get() : null)) {
                        bite |= 2;
                    }
                    if (TaggedHolder.isViewVisible(slot.bit4ViewRef != null ? (View) slot.bit4ViewRef.get() : null)) {
                        bite |= 4;
                    }
                    if (TaggedHolder.isViewVisible(slot.bit8ViewRef != null ? (View) slot.bit8ViewRef.get() : null)) {
                        bite |= 8;
                    }
                    if (TaggedHolder.isViewVisible(slot.bit16ViewRef != null ? (View) slot.bit16ViewRef.get() : null)) {
                        bite |= 16;
                    }
                    if (TaggedHolder.isViewVisible(slot.bit32ViewRef != null ? (View) slot.bit32ViewRef.get() : null)) {
                        bite |= 32;
                    }
                    slot.clearIcons();
                    if (TaggedHolder.isViewVisible(slot.getMediaView())) {
                        bite |= 128;
                    }
                    if (TaggedHolder.isViewVisible(slot.bit256ViewRef != null ? (View) slot.bit256ViewRef.get() : null)) {
                        bite |= 256;
                    }
                    if (TaggedHolder.isViewVisible(slot.bit512ViewRef != null ? (View) slot.bit512ViewRef.get() : null)) {
                        bite |= 512;
                    }
                    if (TaggedHolder.isViewVisible(slot.bit1024ViewRef != null ? (View) slot.bit1024ViewRef.get() : null)) {
                        bite |= 1024;
                    }
                    if (TaggedHolder.isViewVisible(slot.adChoicesRef != null ? (View) slot.adChoicesRef.get() : null)) {
                        bite |= 2048;
                    }

                    AppUtils.debugLog(null, "NativeViewElementsTracker: visibleElementsBite is " + bite);
                    HashMap params = new HashMap();
                    // The mask is sent as a decimal string under the key "args".
                    params.put("args", Integer.toString(bite));
                    AdSession2 e = ((AdTarget) altag.target).createEvent("showElement");
                    // The target's "showElement" event list goes to the dispatcher, together with
                    // the options object that the event carries.
                    TaskDispatcher.events.dispatch((ArrayList) e.events, params, (RenderOptions) e.options, 1, context2);
                }
            }
        }
    }

    @Override
    public final void unregisterView() {
        // The controller is released first, and then the tracker drops the view recorded by
        // bindView.
        this.nativeView.unregister();

        if (viewTracker != null)
            viewTracker.clear();
    }

    @Override
    public final app.adinfo.AdInfo getAdRenderer() {
        // This returns the helper built from the settings in the constructor.
        return adChoicesHelper;
    }

    /**
     * Each position indexes the config's card list. Out-of-range positions are skipped, and each
     * card is reported once per controller. For example, positions {0, 0, 5} with three cards
     * report card 0 once and skip 5.
     */
    public final void trackImpressions(int[] positions, Context context) {
        if (impressionsEnabled) {
            String adId = ViewUtils.getTempFilePath(context);
            ArrayList items = adConfig.getCards();
            for (int pos : positions) {
                DialogItem item;
                if (pos < 0 || pos >= items.size()) {
                    item = null;
                } else {
                    item = (DialogItem) items.get(pos);
                }
                if (item != null && !shownAds.contains(item)) {
                    AdTarget target = item.adId;
                    // The temp file path is sent as a parameter only when one exists. The "show"
                    // event is logged either way.
                    if (adId != null) {
                        TaskDispatcher.sendParam(target, adId, context);
                    }
                    TaskDispatcher.logEvent(target, "show", 1, context);

                    shownAds.add(item);
                }
            }
        }
    }

    /**
     * A message selects handleWithMessage and is recorded in the banner's options first. Without a
     * message, the default handling runs.
     */
    public final void handleClick(DialogHelper banner, String message, int role, Context context) {
        if (banner != null) {
            ClickHandler handler = this.clickHandler;
            if (message != null) {
                banner.renderOptions.track(2, 7000);
                handler.handleWithMessage(banner, message, role, context);
            } else {
                handler.handleDefault(banner, role, context);
            }
        }
        // The ad's listener is told about the click even when banner is null and nothing was
        // handled.
        nativeads.AdListener2 thisListener = this.listener.adListener;
        if (thisListener != null) {
            thisListener.onClick(this.listener);
        }
    }

    /**
     * This logs the close, stops updates and animation, then sets closed. As a result, a later
     * bindView hides the view rather than binding it.
     */
    public final void closeAd(Context context) {
        TaskDispatcher.logEvent(nativeView.settings.adId, "closedByUser", -1, context);
        nativeView.viewUpdater.clear();
        nativeView.viewUpdater.pending = null;
        nativeView.animationRequest.stop();
        nativeView.setClosed(false);
        nativeView.closed = true;
        // The currently bound view, if any, is hidden at once rather than waiting for the next
        // bind.
        View adView = nativeView.currentAd != null ? nativeView.currentAd.getView() : null;
        if (adView != null) {
            adView.setVisibility(View.INVISIBLE);
        }
    }

}
