/*
 * Configures a vault file list whose rows use the audio adapter in a vertical linear layout, and
 * reports file type 3 and vault type 8 to the VaultFileFragment base. Among the vault fragments
 * shown, each reports a different file type (0 to 3) and a different vault type.
 */
package app.filelist2;

import melbenex.photosrecovery.allrecovery.R;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.view.CustomLinearLayoutManager;

import java.util.ArrayList;

import app.media.adapter.AudioAdapter;
import app.media.adapter.VaultBaseAdapter;
import app.config.RemoteConfig;

public final class ArchiveListFragment extends VaultFileFragment {
    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_vault_archive;
    }

    @Override
    public final VaultBaseAdapter createVaultAdapter() {
        Context context = getContext();
        // The adapter starts with an empty list, so the screen shows no rows until items are
        // supplied later.
        ArrayList list = new ArrayList<>();
        RemoteConfig.getInstance().isDarkMode(getContext());
        return new AudioAdapter(context, list, this);
    }

    @Override
    public final RecyclerView.LayoutManager createVaultLayoutManager() {
        return new CustomLinearLayoutManager(1, false);
    }

    @Override
    public final int getFileType() {
        return 3;
    }

    @Override
    public final int getVaultType() {
        return 8;
    }
}
