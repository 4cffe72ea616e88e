package revenue

import android.content.Context
import android.os.Bundle
import android.util.Log

/** Reports an ad impression's revenue, with the params already sent to analytics. */
object IntentUtils {
    @JvmStatic
    fun logRevenue(context: Context, params: Bundle) {
        Log.i("AdRevenue", params.keySet().joinToString { "$it=${params.get(it)}" })
    }
}
