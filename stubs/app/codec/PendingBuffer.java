// Stands in for a media-player internal (renamed in this tree), one input buffer waiting for the codec: called members only.
package app.codec;

import android.media.MediaCodec;

public class PendingBuffer {
    public int index;
    public int size;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public long presentationTimeUs;
    public int flags;
}
