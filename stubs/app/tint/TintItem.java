// Stands in for a Material internal (renamed in this tree): called members only, no work.
package app.tint;

import android.content.res.ColorStateList;

public class TintItem {
    public final State state = new State();

    public static class State {
        public ColorStateList tintList;
        public int[] drawableState;
    }
}
