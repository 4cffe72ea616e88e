// Stands in for a library internal (renamed in this tree): called members only, no work.
package contexts;

import android.content.Context;

public class ContextProvider {
    public Context context;
}
