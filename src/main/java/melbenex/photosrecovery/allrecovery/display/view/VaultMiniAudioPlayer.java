package melbenex.photosrecovery.allrecovery.display.view;

import android.content.Context;
import android.util.AttributeSet;

/** The mini audio player of the vault's audio picker. */
public class VaultMiniAudioPlayer extends MiniAudioPlayer {
    public VaultMiniAudioPlayer(Context context) {
        super(context);
    }

    public VaultMiniAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
