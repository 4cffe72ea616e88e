/*
 * Shows the messages stored for one chat session, grouped by day. initViews reads the ChatSession
 * extra, titles the page with its group name and builds the adapter with a group flag. loadData
 * reads the rows on a new thread through loadMessages; back on the UI thread it replaces the
 * messages list and calls showMessages. showMessages passes either the full list or only the rows
 * with isTagDelete to processMessages, which rebuilds the adapter's items with a date header
 * before each new day. The deleted-only checkbox reruns showMessages on the kept list, without a
 * new query.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.model.BaseStorageActivity;
import app.chatstore.AnalyticsManager;
import app.chatstore.ChatMessage;
import app.chatstore.ChatSession;
import app.chatstore.HeaderItem;
import app.chatstore.MessageDao;
import ads2.AppHelper;
import app.datepicker.DateFormats;
import app.list.ChatDetailAdapter;
import app.selmevio.SwitchTask;
import app.tasks.ClickDispatcher;
import melbenex.photosrecovery.allrecovery.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The recorded messages of one WhatsApp chat, by day; deleted ones are marked and can be shown
 * alone.
 */
public class WaChatDetailActivity extends BaseStorageActivity {
    public static final String EXTRA_CHAT = AppHelper.decodeText("", "");

    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    public DateFormat dateFormat;
    public ChatSession session;
    public ChatDetailAdapter adapter;
    public RecyclerView recyclerView;
    public View bannerView;
    public CheckBox deletedOnly;

    // lays the messages out by day, a header before each new day
    public static void processMessages(WaChatDetailActivity activity, ArrayList<ChatMessage> list) {
        // The adapter's own item list is cleared and refilled in place, so this must run only on
        // the UI thread, as both loadData and the checkbox do.
        ArrayList items = activity.adapter.items;
        items.clear();
        Calendar last = null;
        for (ChatMessage message : list) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(message.sendTime);
            // last moves only when a header is added. loadMessages orders by sendTime, so messages
            // at 09:00 and 22:00 on one day and 08:00 the next give header, message, message,
            // header, message.
            if (last == null || !DateFormats.isSameDay(last, day)) {
                HeaderItem header = new HeaderItem();
                header.sendTime = message.sendTime;
                // dateFormat is created in initViews, so this needs initViews to have run first.
                header.headerText = activity.dateFormat.format(day.getTime());
                items.add(header);
                last = day;
            }
            items.add(message);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wa_chat_detail;
    }

    @Override
    public void initViews() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Intent intent = getIntent();
        if (intent != null) {
            session = (ChatSession) intent.getSerializableExtra(EXTRA_CHAT);
        }
        findViewById(R.id.ivBack).setOnClickListener(new ClickDispatcher(this, 22));
        TextView title = findViewById(R.id.tvTitle);
        if (session != null) {
            title.setText(session.groupName);
        }
        bannerView = findViewById(R.id.bannerView);
        findViewById(R.id.ivBannerClose).setOnClickListener(v -> new SwitchTask(this, 4).run());
        deletedOnly = findViewById(R.id.cbDeletedOnly);
        deletedOnly.setOnCheckedChangeListener((v, checked) -> showMessages());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The group flag is false when there is no session or the session has no message.
        adapter = new ChatDetailAdapter(this, session != null && session.message != null && session.message.isGroup);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Without a session extra nothing is queried and the list stays empty.
        if (session == null) {
            return;
        }
        new Thread(() -> {
            ArrayList<ChatMessage> loaded = loadMessages(session);
            runOnUiThread(() -> {
                // Clear followed by addAll replaces the list as a whole, so a repeated load does
                // not duplicate messages.
                messages.clear();
                messages.addAll(loaded);
                showMessages();
            });
        }).start();
    }

    public void showMessages() {
        if (!deletedOnly.isChecked()) {
            processMessages(this, messages);
            return;
        }
        ArrayList<ChatMessage> deleted = new ArrayList<>();
        for (ChatMessage message : messages) {
            if (message.isTagDelete) {
                deleted.add(message);
            }
        }
        processMessages(this, deleted);
    }

    public ArrayList<ChatMessage> loadMessages(ChatSession chat) {
        ArrayList<ChatMessage> list = new ArrayList<>();
        // This is -1 when the session has no message. Both arguments are bound as strings, so the
        // query then looks for chatPackage -1.
        int chatPackage = chat.message != null ? chat.message.chatPackage : -1;
        Cursor cursor = null;
        try {
            cursor = AnalyticsManager.getInstance().getManager().getDatabase().rawQuery(
                    "select * from whats_chat where group_name=? And chatPackage=? order by sendTime",
                    new String[]{chat.groupName, Integer.toString(chatPackage)});
            while (cursor.moveToNext()) {
                list.add(MessageDao.cursorToMessage(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
