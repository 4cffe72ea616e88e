package settings

import app.settings.AdConfig
import app.time.Logger2
import org.json.JSONObject

/** Reads crash reporting settings from the server's JSON. */
interface SettingsParser {
    fun parseSettings(httpRequestFactory: Logger2?, json: JSONObject): AdConfig
}
