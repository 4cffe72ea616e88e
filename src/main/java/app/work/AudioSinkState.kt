package app.work

import app.state.AppRegistry
import ezvcard.Ezvcard
import ezvcard.VCard
import melbenex.photosrecovery.allrecovery.manager.contact.ContactModel
import java.io.File

/**
 * A small shared record picked by kind: the junk scan whitelist (kind 25), the rating dialog's
 * dismiss callback, the contacts written to a vCard backup file (kind 13), the log sink and its
 * runner (kind 29), or a pair of values handed on together.
 */
class AudioSinkState @JvmOverloads constructor(
    @JvmField val kind: Int,
    @JvmField var second: Any? = null,
    @JvmField var third: Any? = null
) {
    constructor(kind: Int, flag: Boolean) : this(kind, flag, null)

    /** Package names the junk scan leaves alone. */
    @JvmField
    var whitelist: MutableList<String?> = ArrayList()

    @JvmField
    var callback: Any? = null

    /** The page the rating dialog was opened from. */
    @JvmField
    var host: Any? = null

    /** The whitelist, as the junk list's keep buttons edit it. */
    val keys: MutableList<String?>?
        get() = whitelist

    /** Where the work goes (kind 13: the backup file) and what it takes (the contacts). */
    @JvmField
    var target: Any? = null

    @JvmField
    var data: Any? = null

    @JvmField
    var handler: Any? = null

    @JvmField
    var runnable: Any? = null

    /** Kind 13: writes the contacts in data to the file in target as vCards. */
    fun perform() {
        if (kind != 13) return
        val file = target as File
        val cards = ArrayList<VCard>()
        for (entry in data as List<*>) {
            val contact = entry as? ContactModel ?: continue
            val card = VCard()
            card.setFormattedName(contact.name ?: "")
            for (number in contact.mobileNumbers) {
                card.addTelephoneNumber(number)
            }
            for (email in contact.emails) {
                card.addEmail(email)
            }
            cards.add(card)
        }
        java.io.FileOutputStream(file).use { Ezvcard.write(cards).go(it) }
    }

    /** The running application, where the whitelist store is opened. */
    val app: Any?
        get() = AppRegistry.instance.app
}
