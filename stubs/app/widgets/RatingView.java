// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.widgets;

import android.content.Context;
import android.view.View;

public class RatingView extends View {
    public float rating;

    public RatingView(Context context) {
        super(context);
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
