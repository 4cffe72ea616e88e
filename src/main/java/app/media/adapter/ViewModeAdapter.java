/*
 * VaultBaseAdapter variant whose mode picks the item layout and the grid flag. Mode 0 uses the
 * small media file layout and reports isGridMode as true. Any other mode uses the grid layout and
 * reports false.
 */
package app.media.adapter;

import app.activity.actions.BaseLanguageListActivity;
import melbenex.photosrecovery.allrecovery.R;

public final class ViewModeAdapter extends VaultBaseAdapter {

    // 0: small list items, otherwise grid items.
    public final int mode;

    public ViewModeAdapter( BaseLanguageListActivity context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public final int getItemLayoutId() {
        switch (this.mode) {
            case 0:
                return R.layout.item_small_media_file;
            default:
                return R.layout.item_media_grid_layout;
        }
    }

    @Override
    public final boolean isGridMode() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return false;
        }
    }
}
