package tasks;

import android.view.View;

import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity;

/** Kind 18: the select-all button of the deleted contacts page flips the selection of every row. */
public final class SearchClickListener implements View.OnClickListener {
    public final ContactDeletedActivity activity;
    public final int kind;

    public SearchClickListener(ContactDeletedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 18) {
            activity.adapter.selectAll(!activity.searchButton.isSelected());
        }
    }
}
