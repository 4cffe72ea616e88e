/*
 * Click listener bound to one DirResultAdapter row. On click it passes the stored position to the
 * adapter's selectListener through openItem, and does nothing when no listener is set. All kind
 * values take this same path.
 */
package app.list;

import android.view.View;

import app.selmevio.BaseScanResultActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final DirResultAdapter owner;

    public ItemClickListener(DirResultAdapter dirResultAdapter, int position, int kind) {
        this.kind = kind;
        this.owner = dirResultAdapter;
        // The position is fixed when the listener is created, so a new listener is needed whenever
        // the row is bound to a different position.
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseScanResultActivity baseScanResultActivity = this.owner.selectListener;
                if (baseScanResultActivity != null) {
                    baseScanResultActivity.openItem(this.position);
                    return;
                }
                return;
            case 1:
                BaseScanResultActivity baseScanResultActivity2 = this.owner.selectListener;
                if (baseScanResultActivity2 != null) {
                    baseScanResultActivity2.openItem(this.position);
                    return;
                }
                return;
            default:
                BaseScanResultActivity baseScanResultActivity3 = this.owner.selectListener;
                if (baseScanResultActivity3 != null) {
                    baseScanResultActivity3.openItem(this.position);
                    return;
                }
                return;
        }
    }
}
