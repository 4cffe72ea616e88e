// Stands in for an ad SDK internal (renamed in this tree): called members only.
package app.tasks;

import android.view.View;

/** A content view with a panel that fades out over it. */
public class FadeContainer {
    public View contentView;
    public FadePanel fadePanel;

    public static class FadePanel {
        public final View view;

        public FadePanel(View view) {
            this.view = view;
        }

        public int getVisibility() {
            return view.getVisibility();
        }

        /** Fades the panel out over the duration and shows the given views. */
        public void fade(long duration, View[] views) {
            view.animate().alpha(0f).setDuration(duration).withEndAction(() -> view.setVisibility(View.GONE)).start();
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
