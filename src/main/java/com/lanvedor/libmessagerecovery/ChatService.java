package com.lanvedor.libmessagerecovery;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.broadcast.BroadcastDispatcher;
import app.callback2.ActionRunnable;
import app.chatstore.ChatMessage;
import app.chatstore.MessageDao;
import app.melbenex.storage.NotifierHolder;
import app.melbenex.storage.RecoveryRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Records the messages of the chat notifications it sees into whats_chat / whats_chat_user, and
 * watches the media folders while it is connected.
 */
public class ChatService extends NotificationListenerService {
    // 0: not connected, 1: connected
    public static int status;
    public final HashMap<String, FileObserver> observers = new HashMap<>();
    public boolean finished;
    public boolean stopping;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final BroadcastReceiver restartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopWatching();
            finished = false;
            stopping = false;
            handler.post(new ActionRunnable(ChatService.this, 8));
        }
    };

    // chatPackage codes stored with each message
    public static int chatPackageOf(String packageName) {
        if ("com.whatsapp".equals(packageName)) {
            return 1;
        }
        if ("com.whatsapp.w4b".equals(packageName)) {
            return 2;
        }
        return -1;
    }

    public boolean isWatching() {
        return !observers.isEmpty();
    }

    public void stopWatching() {
        for (FileObserver observer : observers.values()) {
            observer.stopWatching();
        }
        observers.clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            BroadcastDispatcher.getInstance(this).registerReceiver(restartReceiver, new IntentFilter("EVENT_MEDIA_FILE_OBSERVER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        status = 1;
        stopping = false;
        handler.post(new ActionRunnable(this, 8));
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        status = 0;
    }

    @Override
    public void onDestroy() {
        stopping = true;
        status = 0;
        handler.removeCallbacksAndMessages(null);
        stopWatching();
        try {
            BroadcastDispatcher.getInstance(this).unregisterReceiver(restartReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null) {
            return;
        }
        int chatPackage = chatPackageOf(sbn.getPackageName());
        if (chatPackage == -1) {
            return;
        }
        Notification notification = sbn.getNotification();
        if (notification == null || (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        Bundle extras = notification.extras;
        if (extras == null) {
            return;
        }
        CharSequence conversation = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE);
        boolean isGroup = extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION, false);
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        String groupName = !TextUtils.isEmpty(conversation) ? conversation.toString() : (title != null ? title.toString() : null);
        if (TextUtils.isEmpty(groupName)) {
            return;
        }
        NotificationCompat.MessagingStyle style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification);
        if (style != null && !style.getMessages().isEmpty()) {
            for (NotificationCompat.MessagingStyle.Message item : style.getMessages()) {
                CharSequence sender = item.getPerson() != null ? item.getPerson().getName() : null;
                save(chatPackage, groupName, sender != null ? sender.toString() : groupName, item.getText(), item.getTimestamp(), isGroup);
            }
            return;
        }
        save(chatPackage, groupName, groupName, extras.getCharSequence(Notification.EXTRA_TEXT), sbn.getPostTime(), isGroup);
    }

    public void save(int chatPackage, String groupName, String senderName, CharSequence content, long sendTime, boolean isGroup) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ChatMessage message = new ChatMessage();
        message.chatPackage = chatPackage;
        message.groupName = groupName;
        message.senderName = senderName;
        message.senderContent = content.toString();
        message.isGroup = isGroup;
        message.sendTime = sendTime;
        // the timestamp identifies the message, so a re-posted notification is not stored twice
        message.lastRowId = sendTime;
        try {
            if (markWithdrawn(message)) {
                return;
            }
            new MessageDao().saveMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WhatsApp re-posts a withdrawn message with other words at the same time: the stored message is
     * marked deleted (once, with a notice) and the new words are not kept as a message of their own.
     */
    public boolean markWithdrawn(ChatMessage message) {
        MessageDao dao = new MessageDao();
        ArrayList<RecoveryRecord> records = new ArrayList<>();
        boolean withdrawn = false;
        try (Cursor cursor = dao.getDatabase().rawQuery("select sender_content, isTagDelete from whats_chat where chatPackage=? And sendTime=? And group_name=? And sender_name=? And sender_content<>?",
                new String[]{Integer.toString(message.chatPackage), Long.toString(message.sendTime), message.groupName, message.senderName, message.senderContent})) {
            while (cursor.moveToNext()) {
                withdrawn = true;
                if (cursor.getInt(1) == 1) {
                    continue;
                }
                RecoveryRecord record = new RecoveryRecord();
                record.flags = message.chatPackage;
                record.size = message.sendTime;
                record.fileName = message.groupName;
                record.targetPath = cursor.getString(0);
                record.sourcePath = message.senderName;
                records.add(record);
            }
        }
        if (!records.isEmpty()) {
            dao.insertAll(records);
            NotifierHolder.notifier.showMessageDeleted(message.senderName);
        }
        return withdrawn;
    }
}
