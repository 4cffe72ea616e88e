// Stands in for a media-player or Material internal (renamed in this tree): called members only, no work.
package textinput;

import android.widget.EditText;

public class PopupController {
    public EditText editText;

    public void refreshIconState() {
    }
}
