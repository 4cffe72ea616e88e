// Stands in for an AppCompat internal (renamed in this tree): the tint of a drawable.
package A;

public class f1_2 {
    public android.content.res.ColorStateList a;
    public android.graphics.PorterDuff.Mode b;
    public boolean c;
    public boolean d;
}
