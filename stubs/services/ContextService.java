// Stands in for a library internal (renamed in this tree): called members only, no work.
package services;

import android.content.Context;

public class ContextService {
    public final Context context;

    public ContextService(Context context) {
        this.context = context;
    }
}
