package app.filelist2;

import app.dialog.FileDeleteDialog;

import androidx.fragment.app.A_2;

import app.core.AppHelper;

import app.media.adapter.VaultBaseAdapter;

import app.analytics.EventLogger;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.base.ActivityContext;

import app.strings.StringDecoder;

import java.util.ArrayList;
import java.util.Collection;

public final class VaultListLoader implements Function0 {
    public final int kind;
    public final VaultFileFragment fragment;

    public VaultListLoader(VaultFileFragment vaultFileFragment, int i) {
        this.kind = i;
        this.fragment = vaultFileFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        VaultFileFragment vaultFileFragment2 = this.fragment;
        switch (i) {
            case 0:
                EventLogger.logKeyed(vaultFileFragment2.p(), StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                AppHelper.toolbarHelper(vaultFileFragment2.toolbarHelper);
                vaultFileFragment2.restoredFlag = false;
                VaultBaseAdapter vaultBaseAdapter = vaultFileFragment2.listAdapter;
                if (vaultBaseAdapter != null) {
                    Collection selected = (ArrayList) vaultBaseAdapter.selectedId;
                    if (selected == null) {
                        selected = new ArrayList();
                    }
                    if (!selected.isEmpty() && !AppHelper.isActivityGone(vaultFileFragment2.n())) {
                        ArrayList arrayList2 = new ArrayList();
                        arrayList2.addAll(selected);
                        A_2 n = vaultFileFragment2.n();
                        if (n != null) {
                            ActivityContext activity = n instanceof ActivityContext ? (ActivityContext) n : null;
                            if (activity != null) {
                                // Show the delete dialog for a copy of the current selection
                                vaultFileFragment2.pendingDialog = new FileDeleteDialog(activity, arrayList2, 14, vaultFileFragment2.getVaultType(),
                                        StringDecoder.decode("", ""), vaultFileFragment2,
                                        StringDecoder.decode("", ""));
                                AppHelper.addDialogSafely(vaultFileFragment2.n(), vaultFileFragment2.pendingDialog);
                                vaultFileFragment2.loadingFlag = true;
                            }
                        }
                    }
                }
                return unit;
            default:
                EventLogger.logKeyed(vaultFileFragment2.p(), StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                return unit;
        }
    }
}
