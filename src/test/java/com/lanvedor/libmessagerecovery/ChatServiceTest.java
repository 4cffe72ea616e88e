package com.lanvedor.libmessagerecovery;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import app.chatstore.MessageDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: chat notifications are kept in whats_chat / whats_chat_user, once each; other apps' are not. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    private static StatusBarNotification posted(String pkg, String title, String text, long when) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, n, Process.myUserHandle(), when);
    }

    private static int count(SQLiteDatabase db, String sql, String... args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.getCount();
        }
    }

    @Test public void keepsEachChatMessageOnce() {
        ChatService service = Robolectric.setupService(ChatService.class);
        service.onNotificationPosted(posted("com.whatsapp", "Family", "see you at six", 1_700_000_000_000L));
        service.onNotificationPosted(posted("com.whatsapp", "Family", "see you at six", 1_700_000_000_000L));
        service.onNotificationPosted(posted("com.example.mail", "Boss", "report", 1_700_000_001_000L));
        service.onNotificationPosted(posted("com.whatsapp.w4b", "Shop", "order ready", 1_700_000_002_000L));
        SQLiteDatabase db = new MessageDao().getDatabase();
        assertEquals(1, count(db, "SELECT * FROM whats_chat WHERE group_name = ? AND sender_content = ?", "Family", "see you at six"));
        assertEquals(0, count(db, "SELECT * FROM whats_chat WHERE group_name = ?", "Boss"));
        assertEquals(1, count(db, "SELECT * FROM whats_chat_user WHERE group_name = ? AND chatPackage = 2", "Shop"));
    }
}
