/*
 * Click listener that carries an adapter, a row position and a kind, and on click routes to the
 * adapter's owner. Kinds 0 and 2 expect a SectionAdapter, and kind 1 expects a DirResultAdapter.
 * For those kinds, the position goes to the adapter's listener activity through openItem, if a
 * listener is set. Any other kind expects a SimilarMediaAdapter and opens a preview of the item at
 * the position. The target must match the kind, otherwise the cast throws.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.selmevio.BaseScanResultActivity;
import app.media.adapter.SimilarMediaAdapter;
import app.preview.BasePreviewActivity;
import app.storage.ScanResultItem;

public final class IndexClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final RecyclerView.Adapter target;

    public IndexClickListener(RecyclerView.Adapter target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseScanResultActivity baseScanResultActivity = ((SectionAdapter) this.target).selectListener;
                if (baseScanResultActivity != null) {
                    baseScanResultActivity.openItem(this.position);
                    return;
                }
                return;
            case 1:
                BaseScanResultActivity baseScanResultActivity2 = ((DirResultAdapter) this.target).selectListener;
                if (baseScanResultActivity2 != null) {
                    baseScanResultActivity2.openItem(this.position);
                    return;
                }
                return;
            case 2:
                BaseScanResultActivity baseScanResultActivity3 = ((SectionAdapter) this.target).selectListener;
                if (baseScanResultActivity3 != null) {
                    baseScanResultActivity3.openItem(this.position);
                    return;
                }
                return;
            default:
                SimilarMediaAdapter similarMediaAdapter = (SimilarMediaAdapter) this.target;
                // The list is indexed at click time with the position captured at bind time, so
                // items must still hold an entry there.
                BasePreviewActivity.launchPreview(similarMediaAdapter.activity, 4, false, (ScanResultItem) similarMediaAdapter.items.get(this.position));
                return;
        }
    }
}
