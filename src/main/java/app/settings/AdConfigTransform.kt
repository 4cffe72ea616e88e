package app.settings

import app.time.Logger2
import org.json.JSONObject

/** Builds crash reporting settings from their JSON. */
interface AdConfigTransform {
    fun createConfig(logger: Logger2, json: JSONObject): AdConfig
}
