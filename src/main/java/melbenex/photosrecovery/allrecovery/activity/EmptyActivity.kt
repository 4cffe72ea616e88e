/*
 * Runs an integrity check when created and then closes itself. A fixed slice of the app signature
 * string is compared with a stored value. Any mismatch or exception halts the process. Otherwise
 * verifySignature runs and the activity finishes.
 */
package melbenex.photosrecovery.allrecovery.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.security2.SignatureVerifier
import java.util.Arrays

open class EmptyActivity : AppCompatActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Integrity check: compare a slice of the stored value with the expected one,
        // either a random-length prefix or the whole slice, and abort on mismatch
        try {
            // The slice is 31 characters long, the same length as the expected value. If the
            // signature string is shorter than 2109 characters, substring throws, the catch block
            // runs and the process halts.
            val value = SignatureVerifier.getAppSignature(this).substring(2078, 2109)
            val actual = value.toByteArray()
            val expected = "6e0599f094cd050441a4114d6619d52".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                // With 31 bytes, nextInt(15) returns 0 to 14. Because the loop range is inclusive,
                // it checks between 1 and 15 leading bytes.
                val limit = SignatureVerifier.launchTime.nextInt(actual.size / 2)
                var state = 0x8000000
                for (i in 0..limit) {
                    if (actual[i] != expected[i]) {
                        state = 16
                        break
                    }
                }
                // state keeps 0x8000000 only when no byte differed, so the xor is zero exactly on
                // a match.
                if ((state xor 0x8000000) != 0) {
                    SignatureVerifier.haltProcess()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.haltProcess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.haltProcess()
        }
        SignatureVerifier.verifySignature(this)
        finish()
    }
}
