package app.whitelist

data class WhitelistItem(val packageName: String, val appName: String, var blocked: Boolean)
