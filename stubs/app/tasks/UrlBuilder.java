// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

public class UrlBuilder {
    public static final UrlBuilder INSTANCE = new UrlBuilder();
    public final IdProvider idProvider = new IdProvider();

    public static class IdProvider {
        public String getInstanceId(Context context) {
            return "";
        }
    }
}
