// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.view.View;

public class AdClickListener implements View.OnClickListener {
    public final Object handler;
    public final Object session;

    public AdClickListener(Object handler, Object session) {
        this.handler = handler;
        this.session = session;
    }

    @Override
    public void onClick(View view) {
    }
}
