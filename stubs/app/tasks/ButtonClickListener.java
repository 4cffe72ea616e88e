// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    public final int kind;

    public ButtonClickListener(Object owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
