// Stands in for a media-player or Material internal (renamed in this tree): called members only, no work.
package listeners;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
