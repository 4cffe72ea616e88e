/*
 * Reacts to page changes in two tabbed screens, picked by kind and cast from owner. Kind 0 is
 * ContactBackupMainActivity, and any other kind is the activity whose pages are scan and recovery
 * result fragments. Only onPageSelected does work. On the contact screen it logs an event and
 * hides the keyboard of every contacts fragment. On the other screen it closes each result
 * fragment's filter panel, calls onPageChanged and preloads ads when page 0 is shown.
 */
package app.selmevio;

import androidx.fragment.app.Fragment;

import app.ads.AdsInitializer;
import app.analytics.AppEventLogger;
import ads.model.BaseStorageActivity;
import app.recovery.ui.ContactsFragment;
import app.recovery.ui.RecoveryResultFragment;
import app.recovery.ui.ScanResultFragment;
import app.pager.PageChangeListener;
import app.filelist.PopupHost;
import app.text.TextDecoder;

import melbenex.photosrecovery.allrecovery.ui.act.ContactBackupMainActivity;
import melbenex.photosrecovery.allrecovery.ui.act.WhatsAppRecoveryActivity;
import melbenex.photosrecovery.allrecovery.view.percolator.FilePercolator;

import java.util.ArrayList;

public final class TabPageListener implements PageChangeListener {
    public final int kind;
    public final BaseStorageActivity owner;

    public TabPageListener(BaseStorageActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private void clearPage(int pos) {}

    private void resetPage(int index) {}

    private void scrollDelta(float percentage, int index, int offset) {}

    private void scrollOffset(float position, int offset, int pixelOffset) {}

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float f1, int f2) {
    }

    @Override
    public void onPageSelected(int position) {
        BaseStorageActivity baseActivity = this.owner;
        switch (this.kind) {
            case 0: {
                ContactBackupMainActivity m = (ContactBackupMainActivity) baseActivity;
                // The branch chosen depends on whether the first tab was selected.
                if (position == 0) {
                    String txt = TextDecoder.decodeText("",
                                            ""
                            );
                    AppEventLogger.log(m, txt, txt);
                } else {
                    String txt = TextDecoder.decodeText("",
                                            ""
                            );
                    AppEventLogger.log(m, txt, txt);
                }
                ArrayList<Fragment> fragments = m.fragments;

                // Each ContactsFragment hides its keyboard, so a keyboard opened on one tab does
                // not stay up after switching.
                for (Fragment cb : fragments) {
                    if (cb instanceof ContactsFragment) {
                        ((ContactsFragment) cb).hideKeyboard();
                    }
                }
                break;
            }
            default: {
                WhatsAppRecoveryActivity mm = (WhatsAppRecoveryActivity) baseActivity;
                ArrayList<Fragment> fragments = mm.fragments;

                for (Fragment cb : fragments) {
                    if (cb instanceof ScanResultFragment) {
                        FilePercolator perc = ((ScanResultFragment) cb).percolator;
                        if (perc != null) {
                            // selectedIndex -1 clears the panel's choice, any attached popup is
                            // dismissed, and setVisibility(8), which is View.GONE, hides the panel
                            // so an open filter does not carry over to the new page.
                            perc.selectedIndex = -1;
                            PopupHost cb2 = perc.popupHost;
                            if (cb2 != null) {
                                cb2.dismiss();
                            }
                            perc.setVisibility(8);
                        }
                    } else if (cb instanceof RecoveryResultFragment) {
                        FilePercolator perc = ((RecoveryResultFragment) cb).percolator;
                        if (perc != null) {
                            // RecoveryResultFragment panels get the same reset as
                            // ScanResultFragment ones.
                            perc.selectedIndex = -1;
                            PopupHost cb2 = perc.popupHost;
                            if (cb2 != null) {
                                cb2.dismiss();
                            }
                            perc.setVisibility(8);
                        }
                    }
                }
                // onPageChanged is called only after every panel has been closed.
                mm.onPageChanged();
                // Ads are preloaded only when the first page becomes selected, not on any other
                // page.
                if (position == 0) {
                    AdsInitializer.preload();
                }
                break;
            }
        }
    }
}
