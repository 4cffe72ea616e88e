/*
 * Saves the vault PIN and security answers as hex SHA-256 hashes in a named preferences store, and
 * checks typed values against them. Answers are trimmed and lower-cased before both saving and
 * matching, so " Paris " matches "paris". PINs are hashed exactly as typed.
 */
package app.vault

import ads2.PrefsHelper
import app.util3.SynchronizedLazy
import java.security.MessageDigest

/** The vault PIN and the three security answers, kept as SHA-256 hashes. */
object VaultPinManager {
    @JvmField val prefsName = "vault_pin_prefs"
    const val PIN_KEY = "vault_pin"
    const val Q1_KEY = "vault_answer_1"
    const val Q2_KEY = "vault_answer_2"
    const val Q3_KEY = "vault_answer_3"
    @JvmField val answerKey1 = Q1_KEY
    @JvmField val answerKey2 = Q2_KEY
    @JvmField val answerKey3 = Q3_KEY

    @JvmField val prefsLazy = SynchronizedLazy { PrefsHelper(prefsName) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    val prefs: Lazy<PrefsHelper>
        get() = prefsLazy as Lazy<PrefsHelper>

    private fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun normalize(answer: String): String = answer.trim().lowercase()

    @JvmStatic
    fun save(key: String, pin: String) {
        // If the preferences are null, the null-safe chain skips the write without an error.
        prefs.value.prefs?.edit()?.putString(key, hash(pin))?.apply()
    }

    /** True when the stored hash is that of the PIN typed. */
    @JvmStatic
    fun matches(saved: String?, pin: String): Boolean = !saved.isNullOrEmpty() && saved == hash(pin)

    @JvmStatic
    fun saveAnswer(key: String, answer: String) = save(key, normalize(answer))

    @JvmStatic
    fun matchesAnswer(saved: String?, answer: String): Boolean = matches(saved, normalize(answer))
}
