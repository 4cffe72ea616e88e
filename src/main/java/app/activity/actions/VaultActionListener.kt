package app.activity.actions

import android.content.Intent
import android.view.View
import ads2.ClickGuard
import melbenex.photosrecovery.allrecovery.activity.VaultListActivity
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity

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
            1 -> {
                val intent = Intent(activity, VaultSelectActivity::class.java)
                intent.putExtra(VaultSelectActivity.EXTRA_MODE, fragment.fileType)
                activity.startActivity(intent)
            }
            else -> fragment.bottomBar?.performClick()
        }
    }
}
