// Stand-in for an IAB OMID internal (renamed in this tree): a view that hides part of an ad.
package A1;

import android.view.View;

public class e_2 {
    public final View view;
    public final int purpose;

    public e_2(View view, int purpose) {
        this.view = view;
        this.purpose = purpose;
    }
}
