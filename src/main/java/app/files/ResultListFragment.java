/*
 * Holds the views and selection state of a result list that has an edit mode; setEditMode keeps
 * the selection state in step with that mode.
 */
package app.files;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.list.BaseDateAdapter;

/** A list of results that can be selected and deleted together. */
public class ResultListFragment extends Fragment {
    public RecyclerView recyclerView;
    public View emptyView;
    public View selectAllView;
    public View bottomBar;
    public TextView deleteButton;
    public BaseDateAdapter baseDateAdapter;
    public long selectTotalSize;
    public boolean allSelected;
    public boolean editMode;

    /** Leaving edit mode clears the selection. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Only leaving edit mode resets; allSelected, the size total and the select-all view's
        // look go back to off, while entering edit mode keeps them.
        if (!editMode) {
            allSelected = false;
            selectTotalSize = 0L;
            if (selectAllView != null) {
                selectAllView.setSelected(false);
            }
        }
    }
}
