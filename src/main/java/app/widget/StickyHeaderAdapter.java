/*
 * Contract a list adapter meets so a sticky header can be found, drawn and hit-tested by position.
 */
package app.widget;

import android.view.View;

public interface StickyHeaderAdapter {
    boolean isHeader(int position);

    void bindHeader(int headerPosition, View header);

    int[] getHeaderBounds(int headerPosition);

    int getHeaderLayoutRes();

    int getHeaderPositionForItem(int position);
}
