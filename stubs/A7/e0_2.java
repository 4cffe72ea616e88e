// Stand-in for an ad SDK internal (renamed in this tree): opens a card's link; no work here.
package A7;

import android.content.Context;

public class e0_2 {
    public e0_2() {
    }

    public void a(C_2 card, int source, Context context) {
    }

    public void c(C_2 card, String url, int source, Context context) {
    }
}
