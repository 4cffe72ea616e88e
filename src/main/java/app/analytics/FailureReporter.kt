/*
 * Turns failure conditions into named analytics events and passes them to EventLogger.
 * reportErrorCode maps a numeric error code, and reportFailedType maps a failure-type string, onto
 * a decoded prefix plus a fixed suffix. Both then call send, which drops the event when the
 * context is null. withSubSuffix appends "_sub" to a name for VIP users.
 */
package app.analytics

import android.content.Context
import app.billing.BillingRepositoryHolder
import ads2.AppHelper

object FailureReporter : EventLogger() {
   @JvmField
   val baseKey: String = AppHelper.decode("", "")
   @JvmField
   val offlineType: String = AppHelper.decode("", "")
   @JvmField
   val storageFullType: String = AppHelper.decode("", "")

   init {
      AppHelper.decode("", "")
   }

   @JvmStatic
   @JvmName("logFailureEvent") // EventLogger has a static logEvent of the same signature
   fun logEvent(context: Context?, name: String?, value: String?) = send(context, name, value)

   @JvmStatic
   fun reportErrorCode(errorCode: Int, context: Context?) {
      val prefix = AppHelper.decode("", "")
      // Only -103, -102 and -101 have their own suffix: for example, -102 gives
      // prefix_ProcessFail, while any other code, positive ones included, gives prefix_Offline.
      val category = when (errorCode) {
         -103 -> "${prefix}_FetchFail"
         -102 -> "${prefix}_ProcessFail"
         -101 -> "${prefix}_UploadFail"
         else -> "${prefix}_Offline"
      }
      // The prefix is sent as the event's second argument and the chosen category as its value.
      send(context, prefix, category)
   }

   @JvmStatic
   fun reportFailedType(context: Context?, failedType: String) {
      val prefix = AppHelper.decode("", "")
      // Matches by string equality against the two decoded type fields in order, and any type that
      // matches neither gives prefix_CopyFail.
      val name = when (failedType) {
         offlineType -> "${prefix}_Offline"
         storageFullType -> "${prefix}_StorageFull"
         else -> "${prefix}_CopyFail"
      }
      send(context, prefix, name)
   }

   @JvmStatic
   fun withSubSuffix(base: String): String {
      return if (BillingRepositoryHolder.repository.isVip()) "${base}_sub" else base
   }

   @JvmStatic
   fun send(context: Context?, prefix: String?, name: String?) {
      if (context != null) {
         // A null name is sent as an empty value rather than skipping the event.
         val value = name ?: ""
         EventLogger.logIfValid(context, baseKey, prefix, value)
      }
   }
}
