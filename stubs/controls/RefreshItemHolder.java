// Stands in for a media-player or Material internal (renamed in this tree): called members only, no work.
package controls;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class RefreshItemHolder extends RecyclerView.ViewHolder {
    public Refresher refresher;

    public RefreshItemHolder(View itemView) {
        super(itemView);
    }
}
