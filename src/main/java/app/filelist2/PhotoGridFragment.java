/*
 * Vault photo screen using a two-column grid with the image grid adapter in variant 2, with the
 * dark-mode flag passed on. It reports file type 0 and vault type 2 to the VaultFileFragment base.
 */
package app.filelist2;

import melbenex.photosrecovery.allrecovery.R;
import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.view.CustomGridLayoutManager;

import java.util.ArrayList;

import app.media.adapter.VaultBaseAdapter;
import app.media.adapter.VaultImageGridAdapter;
import app.config.RemoteConfig;

public final class PhotoGridFragment extends VaultFileFragment {
    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_vault_photo;
    }

    @Override
    public final VaultBaseAdapter createVaultAdapter() {
        // The third argument is 2 here and 1 in PhotoThumbnailFragment, which otherwise uses the
        // same layout and grid.
        return new VaultImageGridAdapter(getContext(), new ArrayList<>(), 2, RemoteConfig.getInstance().isDarkMode(getContext()), this);
    }

    @Override
    public final RecyclerView.LayoutManager createVaultLayoutManager() {
        return new CustomGridLayoutManager(2);
    }

    @Override
    public final int getFileType() {
        return 0;
    }

    @Override
    public final int getVaultType() {
        return 2;
    }
}
