// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package links;

import android.content.Context;
import android.os.Bundle;

public final class LinkOpener {
    private LinkOpener() {
    }

    public static boolean open(String url, String packageName, String referrer, Bundle extras, Context context) {
        return false;
    }
}
