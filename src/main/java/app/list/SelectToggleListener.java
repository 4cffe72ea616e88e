/*
 * Toggles one chat session's selected flag in the adapter's selectedItems, keyed by groupName. It
 * then redraws the row and passes the new state to updateSelectAllState and the old state to
 * updateActionState.
 */
package app.list;

import android.view.View;

import app.chatstore.ChatSession;
import app.text.TextDecoder;

import java.util.concurrent.ConcurrentHashMap;

public final class SelectToggleListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final ChatSession item;
    public final int position;

    public SelectToggleListener(FileListAdapter fileListAdapter, ChatSession chatSession, int position) {
        this.adapter = fileListAdapter;
        this.item = chatSession;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Boolean.TRUE.equals treats a missing key as unselected. Sessions that share a groupName
        // share one flag, and a null groupName makes ConcurrentHashMap throw.
        boolean wasSelected = Boolean.TRUE.equals(this.adapter.selectedItems.get(this.item.groupName));
        ConcurrentHashMap concurrentHashMap = this.adapter.selectedItems;
        ChatSession chatSession = this.item;
        boolean selected = !wasSelected;
        concurrentHashMap.put(chatSession.groupName, Boolean.valueOf(selected));
        this.adapter.notifyItemChanged(this.position, TextDecoder.decodeText("", ""));
        this.adapter.updateSelectAllState(selected);
        this.adapter.updateActionState(wasSelected);
    }
}
