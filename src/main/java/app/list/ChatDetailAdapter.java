/*
 * Shows a chat's messages in a RecyclerView, with date headers mixed into one flat list, and lets
 * a sticky-header decoration pin the header of whichever section is at the top. items holds both
 * HeaderItem and ChatMessage entries. getItemViewType splits them into two view types,
 * onCreateViewHolder inflates a HeaderViewHolder or a FileViewHolder to match, and
 * onBindViewHolder fills whichever holder it gets. For the pinned header, getHeaderPositionForItem
 * finds where the section starts, and bindHeader then writes that header's formatted date into the
 * pinned view.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chatstore.ChatMessage;
import app.chatstore.HeaderItem;
import app.datepicker.DateFormats;
import app.ui.AppContextHolder;
import app.widget.StickyHeaderAdapter;

import com.android.lib.libbase.zjuibase.SelectableItem;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.WaChatDetailActivity;

import java.util.ArrayList;

public final class ChatDetailAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter {
    /**
     * Filled from outside the adapter, and order matters: a message belongs to the nearest header
     * above it. Each entry is cast to SelectableItem when it is read.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Passed to every FileViewHolder, where it decides whether the sender badge is shown.
     */
    public final boolean selectable;

    public ChatDetailAdapter(WaChatDetailActivity waChatDetailActivity, boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * The bounds check lets isHeader and getHeaderPositionForItem probe any index and get null
     * instead of an exception.
     */
    public final SelectableItem getItem(int position) {
        if (position >= 0 && position < this.items.size()) {
            return (SelectableItem) this.items.get(position);
        }
        return null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        SelectableItem item = getItem(position);
        // A message or an out-of-range position gets type 0; only a header item gets TYPE_HEADER.
        return (item == null || !item.isHeader()) ? 0 : SelectableItem.TYPE_HEADER;
    }

    @Override // app.widget.StickyHeaderAdapter
    public final void bindHeader(int position, View view) {
        SelectableItem item = getItem(position);
        // Only HeaderItem carries sendTime, so any other header type leaves the pinned view as it
        // was.
        if (item instanceof HeaderItem) {
            ((TextView) view.findViewById(R.id.tv_date)).setText(DateFormats.formatSmartDate(AppContextHolder.getAppContext(), ((HeaderItem) item).sendTime));
        }
    }

    @Override // app.widget.StickyHeaderAdapter
    public final int[] getHeaderBounds(int position) {
        return new int[]{0, 0};
    }

    @Override // app.widget.StickyHeaderAdapter
    public final int getHeaderLayoutRes() {
        return R.layout.item_sticky_header;
    }

    @Override // app.widget.StickyHeaderAdapter
    public final int getHeaderPositionForItem(int position) {
        int headerPosition = position;
        // Walks back from the given row to the nearest header. With items [header, msg, msg,
        // header, msg], row 2 checks rows 2, 1 and 0 and returns 0, and row 4 returns 3. A row
        // with no header above it, or a negative row, yields 0.
        while (!isHeader(headerPosition)) {
            headerPosition--;
            if (headerPosition < 0) {
                return 0;
            }
        }
        return headerPosition;
    }

    @Override // app.widget.StickyHeaderAdapter
    public final boolean isHeader(int position) {
        SelectableItem item = getItem(position);
        return item != null && item.isHeader();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) layoutParams;
        // Rows are recycled, so the margin is set on every bind. The last row gets dp_88 of bottom
        // space and every other row is reset to 0; otherwise a holder once used for the last row
        // would carry the gap elsewhere.
        if (position == this.items.size() - 1) {
            ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin = AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.dp_88);
        } else {
            ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams2);
        SelectableItem item = getItem(position);
        if (item == null) {
            return;
        }
        if (item.isHeader()) {
            HeaderItem headerItem = item instanceof HeaderItem ? (HeaderItem) item : null;
            if (headerItem == null) {
                return;
            }
            // A header item bound to a holder of another type is left untouched.
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).titleView.setText(DateFormats.formatSmartDate(AppContextHolder.getAppContext(), headerItem.sendTime));
                return;
            }
            return;
        }
        ChatMessage chatMessage = item instanceof ChatMessage ? (ChatMessage) item : null;
        if (chatMessage == null) {
            return;
        }
        if (holder instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            // The sender name is shown only for group chats. It is cleared otherwise, because the
            // recycled view may still hold an earlier sender.
            if (chatMessage.isGroup) {
                fileViewHolder.badgeView.setText(chatMessage.senderName);
            } else {
                fileViewHolder.badgeView.setText("");
            }
            fileViewHolder.nameView.setText(chatMessage.senderContent);
            fileViewHolder.iconView.setImageResource(R.drawable.ic_wa_chat_detail);
            // Visibility 0 is VISIBLE and 8 is GONE. Both the mark and the selected state of the
            // name follow isTagDelete.
            if (chatMessage.isTagDelete) {
                fileViewHolder.checkView.setVisibility(0);
            } else {
                fileViewHolder.checkView.setVisibility(8);
            }
            fileViewHolder.nameView.setSelected(chatMessage.isTagDelete);
            fileViewHolder.sizeView.setText(DateFormats.formatDate(chatMessage.sendTime, AppContextHolder.getAppString(R.string.chat_time_format)));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Must stay in step with getItemViewType: TYPE_HEADER gets the header layout and every
        // other type gets the message row.
        if (viewType == SelectableItem.TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticky_header, viewGroup, false));
        }
        return new FileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_photo, viewGroup, false), this.selectable);
    }
}
