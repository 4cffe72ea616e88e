// Stand-in for a library internal (renamed in this tree): holds the package context.
package Ta;

import android.content.Context;

public class a_2 {
    public Context b;
}
