/*
 * Vault photo screen sharing PhotoGridFragment's layout and two-column grid, but with adapter
 * variant 1. It reports file type 1 and vault type 1 to the VaultFileFragment base.
 */
package app.filelist2;

import melbenex.photosrecovery.allrecovery.R;
import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.view.CustomGridLayoutManager;

import java.util.ArrayList;

import app.media.adapter.VaultBaseAdapter;
import app.media.adapter.VaultImageGridAdapter;
import app.config.RemoteConfig;

public final class PhotoThumbnailFragment extends VaultFileFragment {
    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_vault_photo;
    }

    @Override
    public final VaultBaseAdapter createVaultAdapter() {
        // The dark-mode flag is read when the adapter is built, so a change made later does not
        // reach this adapter.
        return new VaultImageGridAdapter(getContext(), new ArrayList<>(), 1, RemoteConfig.getInstance().isDarkMode(getContext()), this);
    }

    @Override
    public final RecyclerView.LayoutManager createVaultLayoutManager() {
        return new CustomGridLayoutManager(2);
    }

    @Override
    public final int getFileType() {
        return 1;
    }

    @Override
    public final int getVaultType() {
        return 1;
    }
}
