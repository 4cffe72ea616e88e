/*
 * Click handler for the fragment's hint text and empty-state action text, built on ClickGuard's
 * onSingleClick. For each kind it prepares ads, logs the launch source with the fragment's vault
 * type, and starts the storage selection flow for that vault type when the fragment's context is
 * an Activity. Kind 0 and every other value run the same steps.
 */
package app.filelist2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.ads.AdsInitializer;

import ads2.ClickGuard;

import app.analytics.EventLogger;

import app.melbenex.storage.StorageHelper;

public final class VaultSelectClickListener extends ClickGuard {
    /**
     * 0 for the hint text and 1 for the empty-state action text, as set in initView. The handler
     * treats both alike.
     */
    public final int kind;
    public final VaultFileFragment fragment;

    public VaultSelectClickListener(VaultFileFragment vaultFileFragment, int i) {
        this.kind = i;
        this.fragment = vaultFileFragment;
    }

    @Override
    public final void onSingleClick(View view) {
        VaultFileFragment vaultFileFragment = this.fragment;
        switch (this.kind) {
            case 0:
                AdsInitializer.prepare();
                EventLogger.logLaunchSource(vaultFileFragment.getVaultType(), vaultFileFragment.getContext());
                Context p = vaultFileFragment.getContext();
                Activity context = null;
                // getContext may be null or may not be an Activity. Either way startSelect is
                // skipped, and the click only prepares ads and logs.
                if (p instanceof Activity) {
                    context = (Activity) p;
                }
                if (context != null) {
                    // Passes the vault type, so the selection flow matches the list this fragment
                    // shows.
                    StorageHelper.startSelect(context, vaultFileFragment.getVaultType());
                    return;
                }
                return;
            // Same steps as kind 0.
            default:
                AdsInitializer.prepare();
                EventLogger.logLaunchSource(vaultFileFragment.getVaultType(), vaultFileFragment.getContext());
                Context p2 = vaultFileFragment.getContext();
                Activity context2 = null;
                if (p2 instanceof Activity) {
                    context2 = (Activity) p2;
                }
                if (context2 != null) {
                    StorageHelper.startSelect(context2, vaultFileFragment.getVaultType());
                    return;
                }
                return;
        }
    }
}
