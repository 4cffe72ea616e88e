package app.view;

import android.view.View;

/** A command run on a view; advancePage moves a pager on by one page. */
public interface ViewCommand {
    boolean advancePage(View view);
}
