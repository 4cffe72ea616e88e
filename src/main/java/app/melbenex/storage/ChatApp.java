package app.melbenex.storage;

import android.text.TextUtils;

public enum ChatApp {
    WhatsApp;

    public static ChatApp fromPackage(String str) {
        if (!TextUtils.isEmpty(str)) {
            for (ChatApp chatApp : values()) {
                if ("com.lanvedor".equals(str)) {
                    return chatApp;
                }
            }
        }
        return null;
    }
}
