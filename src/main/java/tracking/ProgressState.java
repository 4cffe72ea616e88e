package tracking;

import app.dialog.PercentDialog;

/** The main page's storage progress: how far, out of how much, and the dialog that shows it. */
public class ProgressState {
    public float progress;
    public int total;
    public PercentDialog dialog;
}
