/*
 * Performs one action on target, chosen by kind, casting target to the class that kind expects. A
 * target of the wrong class throws ClassCastException, and an unlisted kind does nothing.
 */
package runner;

import melbenex.photosrecovery.allrecovery.dialog.WaMediaDeleteProgressDialog;
import melbenex.photosrecovery.allrecovery.dialog.WaMediaDownloadProgressDialog;
import melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer;
import melbenex.photosrecovery.allrecovery.ui.dialog.ContactBackupRecoverDialog;
import melbenex.photosrecovery.allrecovery.ui.dialog.ContactDeletedRecoverDialog;

/**
 * Main-thread step picked by kind: 3, 19, 20 close a finished progress dialog, 5 closes the
 * WhatsApp download dialog and shows its result, 7 releases a stopped voice player.
 */
public final class UiRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((WaMediaDeleteProgressDialog) target).dismiss();
                return;
            case 5: {
                WaMediaDownloadProgressDialog dialog = (WaMediaDownloadProgressDialog) target;
                dialog.dismiss();
                // The dialog is dismissed first, then the same object shows its result dialog.
                dialog.showResultDialog();
                return;
            }
            case 7: {
                VoicePlayer voicePlayer = (VoicePlayer) target;
                // The null check makes a repeated run harmless: the player is released once, and
                // the field is cleared so the released player is not used again.
                if (voicePlayer.player != null) {
                    voicePlayer.player.release();
                    voicePlayer.player = null;
                }
                // Reset even when there was no player, so the voice player is treated as
                // unprepared until it is set up again.
                voicePlayer.prepared = false;
                return;
            }
            case 19:
                ((ContactBackupRecoverDialog) target).dismiss();
                return;
            case 20:
                ((ContactDeletedRecoverDialog) target).dismiss();
                return;
            default:
        }
    }
}
