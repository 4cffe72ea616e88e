// Stands in for an ad measurement SDK internal (renamed in this tree): called members only, no work.
package obstruction;

import android.view.View;

public class FriendlyObstruction {
    public final View view;
    public final int purpose;

    public FriendlyObstruction(View view, int purpose) {
        this.view = view;
        this.purpose = purpose;
    }
}
