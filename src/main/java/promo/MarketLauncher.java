package promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a store page, in the store app when there is one. */
public final class MarketLauncher {
    public static MarketLauncher instance;

    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception e) {
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (Exception ignored) {
                // no app opens the page
            }
        }
    }
}
