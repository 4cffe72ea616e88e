/*
 * Dispatches one of several small actions through a single function object; the index fixed at
 * construction selects the branch. Each branch casts the stored target, and in some branches the
 * invocation argument, to the type it expects, so a mismatched target and index fails with a cast
 * exception. Branches that only act return Unit, while the others pass through the result of the
 * call, query or parse they perform.
 */
package app.dialog

import melbenex.photosrecovery.allrecovery.R
import android.database.sqlite.SQLiteDatabase
import app.analytics.ItemState
import app.cleaner.MultiRoleHandler
import app.config2.ServiceAdapter
import app.db.DatabaseHandle
import app.db.QueryCallable
import app.session.Session
import app.session.SessionConfig
import app.session.SqlArgFormatter
import database.Cursors
import database.QueryBuilder
import ads2.AppHelper
import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity
import melbenex.photosrecovery.allrecovery.activity.VaultSecurityQuestionActivity

class ActionDispatcher(val target: Any, val index: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (index) {
              0 -> {
                val state = target as RecoveryProgressDialog
                // A dialog is built and shown only when the stored one is not showing. It is kept
                // on the state so later calls find it and do not stack a second dialog.
                if (!AppHelper.isAnyDialogShowing(state.actionDialog)) {
                    val context = state.activity
                    val dlg = ActionDialog(context, R.style.ActionDialog)
                    state.actionDialog = dlg

                    dlg.setOnDismissListener(DismissListener(state, 0))
                    dlg.target = ActionInvoker(state, 0)
                    dlg.payload = ActionInvoker(state, 1)
                    AppHelper.showDialogSafely(context, dlg)
                }
                Unit
            }

              1   -> {
                val task = target as QueryCallable
                task.call()
            }

              2  -> {
                val roleHandler = target as MultiRoleHandler
                val savedItems = p1 as DatabaseHandle
                roleHandler.thirdValue = savedItems
                Unit
            }
              3  -> {
                val config = p1 as SessionConfig
                (target as Session).open(config)
            }
              4  -> {
                val action = target as Function0<Any?>
                action.invoke()
            }
              // Returns a fixed marker when the element is the target itself, so a collection that
              // contains itself does not print recursively.
              5 -> (if (p1 === this.target) "(this Collection)" else p1.toString())
              6 ->{
                  val db = p1 as SQLiteDatabase
                  val query = QueryBuilder.from(db, "")
                  val map = target as HashMap<Any?, Any?>
                  query.whereSimple("" + map.keys.joinToString(",") + ")")
                  val map2 = ItemState(19)
                  val cursor = query.execute()
                  // use closes the cursor after parsing, even if parsing throws. ItemState(19) is
                  // the row parser whose results are treated as key and value pairs below.
                  val list = cursor.use { Cursors.parseList(it, map2) }

                  // Parsed pairs overwrite any existing map entries with the same key. Among
                  // duplicate keys in the result, the last row wins.
                  map.putAll((list as List<Pair<Any?, Any?>>).toMap())
                  Unit
              }
              7 -> {
                ( this.target as EnhanceSaveActivity).showCompareDialog()
                  Unit
              }
              8 -> {
                ( this.target as VaultSecurityQuestionActivity).goToMainActivity()
                    Unit
              }
 
              else -> {
                  val list = target as ArrayList<*>
                  val outer = p1 as SQLiteDatabase
                  val query = QueryBuilder.from(outer, "")
                  val formatter = SqlArgFormatter(4)
                  query.whereSimple("" + list.joinToString(",", transform = formatter as (Any?) -> CharSequence) + ")")
                  val map2 = ServiceAdapter(24)

                  val cursor = query.execute()
                  // Unlike branch 6, this branch returns the parsed list itself instead of Unit.
                  cursor.use { Cursors.parseList(it, map2) }
              }
        }
    }
}
