// Stands in for a media-player or Material internal (renamed in this tree): called members only, no work.
package textinput;

import android.widget.AutoCompleteTextView;

public class ExpandHelper {
    public void toggleDropdown() {
    }

    public AutoCompleteTextView popup;
    public boolean lastShowing;

    public void setPopupState(boolean showing) {
    }
}
