// Stands in for a Material text-field end-icon internal (renamed in this tree): called members only, no work.
package app.widget;

import android.view.View;

public class ExpandHelper {
    public View iconView;
}
