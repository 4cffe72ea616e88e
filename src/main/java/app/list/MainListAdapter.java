/*
 * Drives the deleted-media list: items are grouped under date headers, each item type maps to a
 * layout and a holder, and the StickyHeaderAdapter methods let a pinned header be drawn and
 * hit-tested. bindHeaderViewHolder records each header's select-all text span in positionBounds so
 * that getHeaderBounds can return it later. Audio rows are tied to the shared player in
 * AdsInitializer: when the playing row attaches, its container is shown and the host's loading
 * animation is hidden, and when it detaches the reverse happens. fragment, host, dateFormat and
 * positionBounds are read during binding and are set from outside.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.g0_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.lib.libbase.zjuibase.SelectableItem;

import app.ads.callbacks.ActionClickListener;
import app.ads.callbacks.ClickDispatcher;
import app.analytics.AppConfig;
import app.analytics.EventLogger;
import melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer;
import app.callback.DispatchRunnable;
import app.chatstore.DeleteMediaBean;
import app.chatstore.DownloadFile;
import app.chatstore.HeaderItem2;
import ads2.AppHelper;
import app.datepicker.DateFormats;
import app.selmevio.VisibilityAnimationListener;
import app.platform2.LocaleUtils;
import app.ads.AdsInitializer;
import app.recovery.ui.MultiTypeHolder;
import app.recovery.ui.RecoveryResultFragment;
import app.tasks.ClickHandler;
import app.ui.AppContextHolder;
import app.ui.DualTextViewHolder;
import app.ui.HeaderViewHolder;
import app.ui.ItemViewHolder;
import app.ui.SelectableAdapter;
import app.widget.StickyHeaderAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import com.bumptech.glide.RequestBuilder;

public final class MainListAdapter extends SelectableAdapter implements StickyHeaderAdapter {
    /**
     * Activity used as the Context for strings, animations, locale and image loads.
     */
    public FragmentActivity fragment;
    /**
     * Holder whose value is cast to RecoveryResultFragment for its loading animation; when it is
     * null, those updates are skipped.
     */
    public MultiTypeHolder host;
    public String dateFormat;
    /**
     * Maps a header's adapter position to an int array holding the left and right x of its
     * select-all text, filled by bindHeaderViewHolder.
     */
    public HashMap positionBounds;
    /**
     * When set, the next playing audio row to attach fades its container in once and clears the
     * flag; while it is set, bindItemViewHolder also skips hiding the audio container.
     */
    public boolean pendingAnimation;

    // True when the holder shows the audio file that the shared player is currently playing.
    public static boolean isPlayingHolder(RecyclerView.ViewHolder p2) {
        boolean result = false;

        if (p2 instanceof AudioItemHolder) {
            VoicePlayer player = AdsInitializer.currentPlayer;
            if (player != null && player.isPlaying()) {
                String currentPath = ((AudioItemHolder) p2).currentPath;

                // An empty or null path never matches, so an unbound holder is never treated as
                // the playing one.
                if (!TextUtils.isEmpty(currentPath) && currentPath.equals(player.dataSource)) {
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public final int getHeaderLayoutRes() {
        int layoutRtl;
        // Right-to-left layouts get a mirrored sticky header layout.
        boolean rtlLayout = ads2.AppHelper.isRtlLayout(fragment);

        if (rtlLayout) {
            layoutRtl = R.layout.layout_sticky_date_header_rtl;
        } else {
            layoutRtl = R.layout.layout_sticky_date_header;
        }

        return layoutRtl;
    }

    @Override
    public final boolean isHeader(int position) {
        SelectableItem item = getItemAt(position);

        // A position with no item counts as not a header.
        return item != null && item.isHeader();
    }

    /**
     * Fills the pinned sticky header view for the given position; items that are not HeaderItem2
     * leave it as it was. The select-all text reads unselect_all when the header is selected.
     */
    @Override
    public final void bindHeader(int position, View headerView) {
        SelectableItem item = this.getItemAt(position);

        if (item instanceof HeaderItem2) {
            TextView title = (TextView) headerView.findViewById(R.id.date_header_title);
            TextView allButton = (TextView) headerView.findViewById(R.id.date_header_select_all);
            long timestamp = ((HeaderItem2) item).timestamp;
            Context context = this.fragment;

            String displayDate = DateFormats.formatSmartDate(context, timestamp);
            title.setText(displayDate);

            boolean isSelected = item.isSelect();
            allButton.setText(context.getString(isSelected ? R.string.unselect_all : R.string.select_all));
        }
    }

    @Override
    public final int[] getHeaderBounds(int position) {
        HashMap hashMap = this.positionBounds;
        // Returns null for a header whose bounds were never recorded, such as one not bound yet or
        // one still waiting for layout.
        Object value = hashMap.get(position);
        return (int[]) value;
    }


    @Override
    public final int getHeaderPositionForItem(int position) {
        // Walks backwards from position to the nearest header; with headers at 0 and 5, position 8
        // gives 5 and position 3 gives 0. If no header is found, the result is 0 whether or not
        // position 0 is a header.
        do {
            boolean isHeader = this.isHeader(position);
            if (isHeader) {
                return position;
            }
        } while (--position >= 0);

        return 0;
    }


    @Override
    public final boolean belongsToHeader(SelectableItem header, SelectableItem item) {
        if (header instanceof HeaderItem2) {
            // Matches by text: the item's date is formatted with main_list_date_format in the
            // activity's locale and must equal the header's label exactly. An empty label or an
            // item that is not a DeleteMediaBean never matches.
            String dateString = ((HeaderItem2) header).label;

            if (!TextUtils.isEmpty(dateString) && (item instanceof DeleteMediaBean)) {
                long itemDate = ((DeleteMediaBean) item).date;
                String pattern = AppContextHolder.getAppString(R.string.main_list_date_format);
                DateFormat sdf = new SimpleDateFormat(pattern, LocaleUtils.getLocale(this.fragment));

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(itemDate);
                String formattedDate = sdf.format(calendar.getTime());

                return dateString.equals(formattedDate);
            }
        }
        return false;
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.item_date_header;
    }

    @Override
    public final HeaderViewHolder createHeaderViewHolder(View headerView) {
        return new HeaderItemHolder(headerView);
    }


    @Override
    public final int getItemLayoutId(int type) {
        int layoutId;
        // Types 1 and 2 use the image layout, 3 and 7 the audio layout, 4 and 5 the video layout,
        // and 6 or any other value the file layout. createItemViewHolder must keep the same
        // grouping, since each holder looks up view ids that exist only in its own layout.
        switch (type) {
            case 1:
            case 2:
                layoutId = R.layout.item_deleted_image;
                break;
            case 3:
            case 7:
                layoutId = R.layout.item_deleted_audio;
                break;
            case 4:
            case 5:
                layoutId = R.layout.item_deleted_video;
                break;
            case 6:
                layoutId = R.layout.item_deleted_file;
                break;
            default:
                layoutId = R.layout.item_deleted_file;
                break;
        }
        return layoutId;
    }


    @Override
    public final ItemViewHolder createItemViewHolder(int viewType, View view) {
        ItemViewHolder holder;
        // Mirrors getItemLayoutId type by type; a holder paired with the wrong layout would find
        // null views.
        switch (viewType) {
            case 1:
            case 2:
                holder = new ImageItemHolder(view);
                break;
            case 3:
            case 7:
                holder = new AudioItemHolder(this, view);
                break;
            case 4:
            case 5:
                holder = new VideoItemHolder(view);
                break;
            case 6:
                holder = new PlaceholderHolder(view);
                break;
            default:
                holder = new PlaceholderHolder(view);
                break;
        }
        return holder;
    }


    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Only the row that the shared player is playing is handled; other rows attach unchanged.
        boolean isPlaying = isPlayingHolder(holder);
        if (isPlaying) {
            AudioItemHolder audioHolder = (AudioItemHolder) holder;
            View container = audioHolder.container;

            boolean needAnimation = this.pendingAnimation;
            // The fade-in plays for one attach only, since pendingAnimation is cleared right
            // after; later attaches just make the container visible.
            if (needAnimation) {
                Context context = this.fragment;
                Animation animation = AnimationUtils.loadAnimation(context, melbenex.photosrecovery.allrecovery.R.anim.item_fade_in);
                animation.setAnimationListener(new VisibilityAnimationListener(container, 1));
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                    container.startAnimation(animation);
                }
                this.pendingAnimation = false;
            } else {
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            }
            // Once the playing row is on screen, the host's loading animation is hidden.
            hideProgress();
        }
    }


    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        boolean isPlaying = isPlayingHolder(holder);

        // When the playing row scrolls away, its controls are hidden, the host's loading animation
        // is shown in their place, and an event is logged.
        if (isPlaying) {
            AudioItemHolder audioHolder = (AudioItemHolder) holder;
            View container = audioHolder.container;
            container.setVisibility(View.GONE);

            MultiTypeHolder multiTypeHolder = this.host;
            if (multiTypeHolder != null) {
                Object target = multiTypeHolder.value;
                RecoveryResultFragment b1 = (RecoveryResultFragment) target;
                b1.loadingAnimation.setVisibility(View.VISIBLE);

                Context context = b1.getContext();
                int mode = AppConfig.mode;
                String empty = AppHelper.getText("", "");
                EventLogger.logEvent(context, empty, empty);
            }
        }
    }


    @Override
    public final void bindHeaderViewHolder(HeaderViewHolder p5, SelectableItem p6) {

        HeaderItemHolder holder = (HeaderItemHolder) p5;
        HeaderItem2 header = (HeaderItem2) p6;

        if (header == null) {
            return;
        }

        TextView headerView = (TextView) holder.headerView;
        // The header's select-all text gets a click dispatcher bound to this adapter and header.
        ClickDispatcher clickDispatcher = new ClickDispatcher(5, this, header);
        headerView.setOnClickListener(clickDispatcher);

        boolean isSelect = header.isSelect();
        Context context = this.fragment;
        int textRes = isSelect ? R.string.unselect_all : R.string.select_all;
        String headerText = context.getString(textRes);
        headerView.setText(headerText);

        float x = headerView.getX();
        // An x of exactly 0 is taken to mean the view is not laid out, so a header that really
        // sits at x 0 also takes the posted path.
        boolean measured = x != 0.0f;

        if (!measured) {
            // Not laid out yet: record the bounds once the view has been measured.
            headerView.post(new DispatchRunnable(this, p5, headerView, 29));
        } else {
            // Stores the left and right edges under the holder's adapter position; for example, x
            // 600 and width 120 give {600, 720}.
            int position = p5.getAdapterPosition();
            int left = (int) headerView.getX();
            int width = (int) (headerView.getX() + (float) headerView.getWidth());
            int[] bounds = new int[]{left, width};
            HashMap map = positionBounds;
            map.put(position, bounds);
        }

        // The title shows the header timestamp through DateFormats.formatSmartDate, the same text
        // that bindHeader uses for the sticky copy.
        long timestamp = header.timestamp;
        String dateString = DateFormats.formatSmartDate(context, timestamp);
        TextView titleText = holder.titleText;
        titleText.setText(dateString);
    }


    @Override
    public final void bindItemViewHolder(ItemViewHolder p13, SelectableItem p2, int p3) {
        DeleteMediaBean media = (DeleteMediaBean) p2;
        if (media == null) {
            return;
        }
        // The check mark mirrors the item's selection before any type-specific binding.
        boolean selected = media.isSelect();
        p13.clickTarget.setSelected(selected);

        if (p13 instanceof DualTextViewHolder) {
            DualTextViewHolder dualTextHolder = (DualTextViewHolder) p13;
            dualTextHolder.firstText.setText(media.fileName);
            long date = media.date;
            // The second line is the item date in the pattern held in dateFormat.
            String formattedDate = DateFormats.formatDate(date, this.dateFormat);
            dualTextHolder.secondText.setText(formattedDate);
        }
        // One handler serves the whole row; for holders that have a narrower click area, the
        // handler is moved there and the row's own listener is cleared.
        ClickHandler clickHandler = new ClickHandler(7, this, media);
        View itemView = p13.itemView;
        itemView.setOnClickListener(clickHandler);
        FragmentActivity fragment = this.fragment;

        boolean showAsVideo;
        View clickTarget;
        if (p13 instanceof ImageItemHolder) {
            int itemType = media.itemType;
            ImageItemHolder imageItemHolder = (ImageItemHolder) p13;
            // Image rows of type 1 pass false to g0_2.n and hide the overlay, while other types
            // pass true and show it.
            if (itemType != 1) {
                showAsVideo = true;
            } else {
                showAsVideo = false;
            }

            String filePath = media.entity.filePath;

            ((RequestBuilder) g0_2.n(fragment, showAsVideo, filePath).centerCrop()).into(imageItemHolder.thumbnail);

            int imageType = media.itemType;
            ImageView overlay = imageItemHolder.overlay;
            if (imageType == 1) {
                overlay.setVisibility(8);
            } else {
                overlay.setVisibility(0);
            }

            clickTarget = imageItemHolder.clickTarget2;
            if (clickTarget != null) {
                p13.itemView.setOnClickListener(null);
                clickTarget.setOnClickListener(clickHandler);
            }
        } else if (p13 instanceof AudioItemHolder) {
            int audioType = media.itemType;
            int iconRes;
            AudioItemHolder audioItemHolder = (AudioItemHolder) p13;
            if (audioType == 7) {
                iconRes = R.drawable.ic_audio_item_voice;
            } else {
                iconRes = R.drawable.ic_audio_item;
            }
            ImageView iconView = audioItemHolder.iconView;
            iconView.setImageResource(iconRes);

            boolean animationPending = this.pendingAnimation;
            if (!animationPending) {
                View container = audioItemHolder.container;
                container.setVisibility(8);
            }

            DownloadFile downloadFile = media.entity;
            // bind is called with isPlaying false, so binding alone never creates or starts a
            // player.
            audioItemHolder.bind(fragment, downloadFile, false);

            ImageView toggleButton = audioItemHolder.toggleButton;
            ActionClickListener actionClickListener = new ActionClickListener(this, audioItemHolder, media, 3);
            toggleButton.setOnClickListener(actionClickListener);
        } else if (p13 instanceof VideoItemHolder) {
            int videoType = media.itemType;
            VideoItemHolder videoItemHolder = (VideoItemHolder) p13;
            // Video rows of type 5 pass false and hide the overlay, while other types pass true
            // and show it.
            if (videoType != 5) {
                showAsVideo = true;
            } else {
                showAsVideo = false;
            }
            DownloadFile videoDownloadFile = media.entity;
            String videoFilePath = videoDownloadFile.filePath;

            ((RequestBuilder) g0_2.n(fragment, showAsVideo, videoFilePath).centerCrop()).into(videoItemHolder.thumbnail);

            int videoItemType = media.itemType;
            ImageView videoOverlay = videoItemHolder.overlay;
            if (videoItemType == 5) {
                videoOverlay.setVisibility(8);
            } else {
                videoOverlay.setVisibility(0);
            }

            clickTarget = videoItemHolder.clickTarget3;
            if (clickTarget != null) {
                p13.itemView.setOnClickListener(null);
                clickTarget.setOnClickListener(clickHandler);
            }
        } else if (p13 instanceof PlaceholderHolder) {
            PlaceholderHolder phHolder = (PlaceholderHolder) p13;
            clickTarget = phHolder.contentView;
            if (clickTarget != null) {
                p13.itemView.setOnClickListener(null);
                clickTarget.setOnClickListener(clickHandler);
            }
        }
    }

    /**
     * Hides the host fragment's loading animation; does nothing without a host.
     */
    public final void hideProgress() {
        MultiTypeHolder multiTypeHolder = this.host;
        if (multiTypeHolder != null) {
            Object target = multiTypeHolder.value;
            RecoveryResultFragment fragment = (RecoveryResultFragment) target;
            fragment.loadingAnimation.setVisibility(View.GONE);
        }
    }

    // Set when the list is made to jump to a chosen date.
    public boolean scrollPending;
}
