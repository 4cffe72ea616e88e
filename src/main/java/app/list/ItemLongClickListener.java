/*
 * On a long press, flips a chat session's count between 100 and a random value, then redraws that
 * row with a payload.
 */
package app.list;

import android.view.View;

import app.chatstore.ChatSession;
import app.text.TextDecoder;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter adapter;
    public final ChatSession item;
    public final int position;

    public ItemLongClickListener(FileListAdapter fileListAdapter, ChatSession chatSession, int position) {
        this.adapter = fileListAdapter;
        this.item = chatSession;
        this.position = position;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ChatSession chatSession = this.item;
        // Counts above 99 become (random * 9 + 1) * 10 truncated, that is 10 to 99; any other
        // count becomes 100. Returning true consumes the long press.
        if (chatSession.count > 99) {
            chatSession.count = (int) ((Math.random() * 9.0d + 1.0d) * 10.0d);
        } else {
            chatSession.count = 100;
        }
        this.adapter.notifyItemChanged(this.position, TextDecoder.decodeText("", ""));
        return true;
    }
}
