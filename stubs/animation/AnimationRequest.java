// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package animation;

import android.view.View;

public class AnimationRequest {
    public View target;

    public void setTarget(View target) {
        this.target = target;
    }

    public void start() {
    }

    public void stop() {
    }
}
