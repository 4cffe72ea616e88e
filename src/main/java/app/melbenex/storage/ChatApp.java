/*
 * Maps a package name to its ChatApp: only "com.whatsapp" matches and returns WhatsApp, while
 * empty, null or any other name returns null.
 */
package app.melbenex.storage;

import android.text.TextUtils;

public enum ChatApp {
    WhatsApp;

    public static ChatApp fromPackage(String str) {
        if (!TextUtils.isEmpty(str)) {
            for (ChatApp chatApp : values()) {
                if ("com.whatsapp".equals(str)) {
                    return chatApp;
                }
            }
        }
        return null;
    }
}
