/*
 * Passes each pixel-copy result code, along with the flag holder and owner it was built with, to
 * Qa_2.a.
 */
package app.graphics

import android.view.PixelCopy
import com.inmobi.media.Qa_2

class PixelCopyCallback(val callback: kotlin.jvm.internal.Ref.BooleanRef, val owner: Qa_2) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(result: Int) {
        Qa_2.a(callback, owner, result)
    }
}
