package backupui;

import androidx.fragment.app.Fragment;

/** The list of contacts backups; picking one opens its details. */
public class BackupListFragment extends Fragment {
}
