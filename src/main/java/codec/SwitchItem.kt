package codec

import android.media.MediaCodecInfo

/** The device's codec list and what its codecs support. */
interface SwitchItem {
    fun getCodecCount(): Int

    fun getCodecInfo(index: Int): MediaCodecInfo

    fun isSecurePlaybackSupported(name: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean

    fun isFeatureRequired(mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean

    fun isTunnelingSupported(): Boolean
}
