/*
 * Reacts to a whitelist switch for one package: it updates ScanConfig.DEFAULT_CONFIG.whitelist,
 * starts a DispatchTask on a new thread, flips the item's blocked flag and asks the adapter to
 * redraw that row with a payload.
 */
package app.list;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.clean2.ScanConfig;
import ads2.AppHelper;
import app.dispatch3.DispatchTask;
import app.work.AudioSinkState;
import app.tasks.ContactAdapter;
import app.whitelist.WhitelistItem;

import java.util.ArrayList;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ContactAdapter adapter;
    public final WhitelistItem item;
    public final SwitchHolder holder;

    public SwitchCheckListener(ContactAdapter adapter, WhitelistItem pkg, SwitchHolder holder) {
        this.adapter = adapter;
        this.item = pkg;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The action is chosen from item.blocked, not isChecked: a blocked package is removed from
        // the whitelist and any other package is added.
        RecyclerView.Adapter adapter = this.adapter;

        AudioSinkState scanConfig = ScanConfig.DEFAULT_CONFIG;
        WhitelistItem pkg = this.item;
        boolean blocked = pkg.blocked;
        String pkgName = pkg.packageName;
        if (blocked) {
            try {
                // A null list skips the change, and any exception, such as the list not being an
                // ArrayList, is printed and ignored. ArrayList.remove drops only the first
                // matching name.
                ArrayList whiteListList = (ArrayList) scanConfig.whitelist;
                if (whiteListList != null) {
                    whiteListList.remove(pkgName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                ArrayList whiteListList = (ArrayList) scanConfig.whitelist;
                if (whiteListList != null) {
                    whiteListList.add(pkgName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DispatchTask dispatchTask = new DispatchTask(scanConfig, pkg, false, 25);
        Thread thread = new Thread(dispatchTask);
        thread.start();

        // XOR with true flips the flag, so the next change takes the other branch.
        pkg.blocked ^= true;

        int adapterPosition = this.holder.getAdapterPosition();
        String empty = AppHelper.getText("", "");
        adapter.notifyItemChanged(adapterPosition, empty);
    }
}
