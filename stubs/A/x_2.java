// Stands in for an AppCompat internal (renamed in this tree): applies a tint to a drawable.
package A;

import android.graphics.drawable.Drawable;

public class x_2 {
    public static void e(Drawable drawable, f1_2 tint, int[] state) {
        if (tint.d) {
            drawable.setTintList(tint.a);
        }
        if (tint.c) {
            drawable.setTintMode(tint.b);
        }
    }
}
