// Stands in for an AppCompat internal (renamed in this tree): fixes old platform drawables; nothing to fix here.
package A;

public class t0_2 {
    public static void a(android.graphics.drawable.Drawable drawable) {
    }
}
