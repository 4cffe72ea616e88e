/*
 * Fills chat-session rows, tracks which sessions are selected and pushes the selection state to a
 * ScanResultFragment. bindItem turns a ChatSession into badge, subtitle, date and thumbnail
 * content and wires a selection listener on the icon. Selection lives in selectedItems keyed by
 * group name, so sessions that share a group name share one state. updateSelectAllState,
 * updateActionState and clearSelection read that map and write the fragment's allSelected and
 * hasSelection flags along with the matching views.
 */
package app.list;

import melbenex.photosrecovery.allrecovery.R;
import com.bumptech.glide.RequestBuilder;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads2.AdsSettings;
import app.chatstore.ChatMessage;
import app.chatstore.ChatSession;
import app.config.RemoteConfig;
import ads2.AppHelper;
import app.tagged.TaggedWrapper;
import app.datepicker.DateFormats;
import cleanui.ListDataStore;
import app.recovery.ui.ScanResultFragment;
import com.bumptech.glide.signature.ObjectKey;
import app.ui.AppContextHolder;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import com.bumptech.glide.Glide;

public final class FileListAdapter extends ListDataStore {
    /**
     * Wrapper whose value is cast to ScanResultFragment; when it is null, the selection methods
     * skip every fragment update.
     */
    public TaggedWrapper host;
    /**
     * Maps a group name to a selection value; only Boolean.TRUE counts as selected, so a missing
     * key and FALSE both mean unselected.
     */
    public ConcurrentHashMap selectedItems;

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        FileItemHolder itemHolder = (FileItemHolder) holder;
        ChatSession chatSession = (ChatSession) item;

        itemHolder.title.setText(chatSession.groupName);

        // The long-click listener is set only when the ads setting is enabled and the remote
        // config's openDebug flag is also on.
        if (AdsSettings.getInstance().enabled) {
            RemoteConfig config = RemoteConfig.getInstance();
            if (config.openDebug) {
                ItemLongClickListener longClickListener = new ItemLongClickListener(this, chatSession, position);
                itemHolder.itemView.setOnLongClickListener(longClickListener);
            }
        }

        TextView badgeView = itemHolder.badge;
        // Counts above 9 mark the badge selected, so 9 is plain and 10 is selected.
        boolean isLargeCount = chatSession.count > 9;
        badgeView.setSelected(isLargeCount);

        String countStr;
        // Counts above 99 are capped in the text; for example, 150 shows as 99+ while 99 shows as
        // 99.
        if (chatSession.count > 99) {
            countStr = "99+";
        } else {
            countStr = com.applovin.impl.N_2.n(new StringBuilder(), chatSession.count, "");
        }
        badgeView.setText(countStr);

        // A zero count hides the badge with GONE rather than INVISIBLE, so it takes no space.
        int visibility = (chatSession.count == 0) ? View.GONE : View.VISIBLE;
        badgeView.setVisibility(visibility);

        TextView subtitleView = itemHolder.subtitle;
        if (chatSession.message != null) {
            // Group messages prefix the content with the sender name and the text from
            // AppHelper.getText; one-to-one messages show the content only.
            if (chatSession.message.isGroup) {
                String senderName = chatSession.message.senderName;
                String content = chatSession.message.senderContent;
                String delimiter = "";
                String combined = AppHelper.getText(delimiter, delimiter);
                StringBuilder sb = new StringBuilder();
                sb.append(senderName);
                sb.append(combined);
                sb.append(content);
                subtitleView.setText(sb.toString());
            } else {
                subtitleView.setText(chatSession.message.senderContent);
            }
            // The subtitle's selected state follows the message's isTagDelete flag.
            boolean isTagDelete = chatSession.message.isTagDelete;
            subtitleView.setSelected(isTagDelete);
        } else {
            subtitleView.setText("");
        }

        ConcurrentHashMap selectedMap = this.selectedItems;
        String groupName = chatSession.groupName;
        Object selected = selectedMap.get(groupName);
        boolean isSelected = Boolean.TRUE.equals(selected);
        ImageView iconView = itemHolder.icon;
        iconView.setSelected(isSelected);

        // A new listener is made on every bind so that it carries the current session and
        // position.
        SelectToggleListener clickListener = new SelectToggleListener(this, chatSession, position);
        iconView.setOnClickListener(clickListener);

        if (chatSession.message != null) {
            View rootView = itemHolder.itemView;
            Context context = rootView.getContext();
            long sendTime = chatSession.message.sendTime;
            String defaultPattern = DateFormats.defaultPattern;
            // The date text has four cases: the same day uses chat_time_format, the day before
            // uses the yesterday string, the same year uses date_format_this_year, and any other
            // year uses date_format_other_year.
            Calendar today = Calendar.getInstance();
            Calendar sendDay = Calendar.getInstance();
            sendDay.setTimeInMillis(sendTime);
            String dateStr;
            if (DateFormats.isSameDay(today, sendDay)) {
                dateStr = DateFormats.formatDate(sendTime, AppContextHolder.getAppString(R.string.chat_time_format));
            } else {
                // Step back one day to check for "yesterday".
                today.add(Calendar.DAY_OF_YEAR, -1);
                if (DateFormats.isSameDay(today, sendDay)) {
                    dateStr = context.getString(R.string.date_yesterday);
                } else if (Calendar.getInstance().get(Calendar.YEAR) == sendDay.get(Calendar.YEAR)) {
                    dateStr = DateFormats.formatDate(sendTime, AppContextHolder.getAppString(R.string.date_format_this_year));
                } else {
                    dateStr = DateFormats.formatDate(sendTime, AppContextHolder.getAppString(R.string.date_format_other_year));
                }
            }
            itemHolder.date.setText(dateStr);
        } else {
            itemHolder.date.setText("");
        }

        String senderName = chatSession.senderName;
        ChatMessage message = chatSession.message;
        if (message != null) {
            int drawableRes;
            // The drawable depends on whether the message is a group one; it becomes the image
            // itself when senderName is empty and the load-error fallback otherwise.
            if (message.isGroup) {
                drawableRes = R.drawable.ic_chat_group;
            } else {
                drawableRes = R.drawable.ic_chat_single;
            }

            boolean isEmpty = TextUtils.isEmpty(senderName);
            ImageView thumbView = itemHolder.thumbnail;

            if (isEmpty) {
                thumbView.setImageResource(drawableRes);
            } else {
                // senderName is treated as a file path, and its modification time keys the Glide
                // cache, so a changed file loads anew; if the lookup throws, the current time is
                // used, which gives a new key on each bind.
                long lastModified;
                try {
                    File file = new File(senderName);
                    lastModified = file.lastModified();
                } catch (Exception e) {
                    e.printStackTrace();
                    lastModified = System.currentTimeMillis();
                }
                RequestBuilder request = (RequestBuilder) Glide.with(itemHolder.itemView.getContext())
                        .load(senderName).signature(new ObjectKey(lastModified));
                ((RequestBuilder) request.error(drawableRes)).into(thumbView);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(View p1) {
        FileItemHolder holder = new FileItemHolder(p1);
        return holder;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_file_row;
    }

    /**
     * With true, scans every item and stays true only if each non-null session's group name maps
     * to Boolean.TRUE; null entries are skipped and an empty list gives true. With false, no scan
     * happens and the result is false. For example, three sessions with two selected give false.
     */
    public final void updateSelectAllState(boolean allSelected) {
        boolean isAllSelected = false;

        if (allSelected) {
            isAllSelected = true;
            for (ChatSession chatSession : (ArrayList<ChatSession>) (ArrayList<?>) this.items) {
                if (chatSession != null) {
                    ConcurrentHashMap selectedHashMap = this.selectedItems;
                    String groupName = chatSession.groupName;
                    Object selectedValue = selectedHashMap.get(groupName);
                    boolean isSelected = Boolean.TRUE.equals(selectedValue);
                    if (!isSelected) {
                        isAllSelected = false;
                        break;
                    }
                }
            }
        }

        TaggedWrapper chatList = this.host;
        if (chatList != null) {
            ScanResultFragment fragment = (ScanResultFragment) chatList.value;
            fragment.allSelected = isAllSelected;
            fragment.selectAllView.setSelected(isAllSelected);
        }
    }

    /**
     * With true, walks the map's keys and reports true as soon as one maps to Boolean.TRUE;
     * iterating a ConcurrentHashMap view does not throw on concurrent changes.
     */
    public final void updateActionState(boolean somethingSelected) {
        boolean isEnabled = true;

        if (somethingSelected) {
            isEnabled = false;
            ConcurrentHashMap selectedHashMap = this.selectedItems;
            Iterator iterator = ((AbstractMap) selectedHashMap).keySet().iterator();

            while (iterator.hasNext()) {
                Object key = iterator.next();
                String groupName = (String) key;
                Object value = selectedHashMap.get(groupName);
                boolean isSelected = Boolean.TRUE.equals(value);
                if (isSelected) {
                    isEnabled = true;
                    break;
                }
            }
        }

        TaggedWrapper chatList = this.host;
        if (chatList != null) {
            ScanResultFragment fragment = (ScanResultFragment) chatList.value;
            fragment.hasSelection = isEnabled;
            fragment.actionButton.setEnabled(isEnabled);
        }
    }

    /**
     * Empties the map and sets both fragment flags and their views to false directly, without
     * going through the two update methods.
     */
    public final void clearSelection() {
        ConcurrentHashMap selectedMap = this.selectedItems;
        selectedMap.clear();

        TaggedWrapper chatList = this.host;
        if (chatList != null) {
            ScanResultFragment fragment = (ScanResultFragment) chatList.value;
            fragment.allSelected = false;
            fragment.selectAllView.setSelected(false);
            fragment.hasSelection = false;
            fragment.actionButton.setEnabled(false);
        }
    }
}
