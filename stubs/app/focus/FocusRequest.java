// Stands in for an ad SDK's audio-focus request holder (an SDK internal, renamed in this tree).
package app.focus;

import android.media.AudioManager;

public class FocusRequest {
    public AudioManager.OnAudioFocusChangeListener focusChangeListener;
}
