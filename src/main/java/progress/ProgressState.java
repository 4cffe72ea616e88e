package progress;

import app.dialog.PercentDialog;

/** A scan running for the main page: status 1 while it runs, its counts and the dialog that shows them. */
public class ProgressState {
    public int status;
    public boolean active;
    public int progress;
    public int total;
    public PercentDialog dialog;
}
