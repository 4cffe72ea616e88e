package app.util

// Ad slots: the built-in unit id (not in the tree, so empty: no ad loads) and the key of the
// id the server may send for the slot, kept in the store named by getStoreName().
object Constants {
    const val AD_KEY_AWS = ""
    const val AD_KEY_AWS2 = ""
    const val AD_KEY_EDT = ""
    const val AD_KEY_ETU = ""
    const val AD_KEY_ETU2 = ""
    const val AD_KEY_EVD = ""
    const val AD_KEY_EVD2 = ""
    const val AD_KEY_ITE = ""
    const val AD_KEY_ITE2 = ""
    const val AD_KEY_ITP = ""
    const val AD_KEY_IWC = ""
    const val AD_KEY_IWC2 = ""
    const val AD_KEY_IWT = ""
    const val AD_KEY_IWT2 = ""
    const val SERVER_KEY_AWS = "aws"
    const val SERVER_KEY_AWS2 = "aws2"
    const val SERVER_KEY_EDT = "edt"
    const val SERVER_KEY_ETU = "etu"
    const val SERVER_KEY_ETU2 = "etu2"
    const val SERVER_KEY_EVD = "evd"
    const val SERVER_KEY_EVD2 = "evd2"
    const val SERVER_KEY_ITE = "ite"
    const val SERVER_KEY_ITE2 = "ite2"
    const val SERVER_KEY_ITP = "itp"
    const val SERVER_KEY_IWC = "iwc"
    const val SERVER_KEY_IWC2 = "iwc2"
    const val SERVER_KEY_IWT = "iwt"
    const val SERVER_KEY_IWT2 = "iwt2"

    @JvmStatic
    fun getStoreName(): String = "server_ad_ids"
}
