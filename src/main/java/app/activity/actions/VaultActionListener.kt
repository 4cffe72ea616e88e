package app.activity.actions

import android.view.View
import ads2.ClickGuard
import ads2.AppHelper
import app.dialogs.ConfirmDialog
import app.filelist2.VaultListLoader
import app.melbenex.storage.StorageHelper
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.VaultListActivity

/** The vault list's toolbar, on the open tab: 0 chooses all its files or none, 1 adds files of its type, 2 removes the chosen ones. */
class VaultActionListener(
    @JvmField val activity: VaultListActivity,
    @JvmField val kind: Int
) : ClickGuard() {

    override fun onSingleClick(v: View) {
        val index = activity.viewPager?.currentItem ?: VaultListActivity.START_INDEX
        val fragment = activity.resolveFragment(activity.fragments.getOrNull(index), index) ?: return
        when (kind) {
            0 -> {
                val adapter = fragment.listAdapter ?: return
                val chosen = adapter.selectedId as? List<*> ?: return
                fragment.updateSelection(chosen.size < adapter.items.size)
            }
            1 -> StorageHelper.startSelect(activity, fragment.vaultType)
            else -> {
                // asks first: the loader's kind 0 closes this dialog and deletes, kind 1 is the cancel
                val dialog = ConfirmDialog(
                    activity,
                    activity.getString(R.string.confirm_required),
                    activity.getString(R.string.delete_dialog_prompt),
                    activity.getString(R.string.del_text),
                    activity.getString(R.string.cancel)
                )
                dialog.onConfirm = VaultListLoader(fragment, 0) as () -> Unit
                dialog.onCancel = VaultListLoader(fragment, 1) as () -> Unit
                dialog.setDismissible(false)
                fragment.toolbarHelper = dialog
                AppHelper.showDialogSafely(activity, dialog)
            }
        }
    }
}
