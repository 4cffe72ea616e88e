package listeners;

import melbenex.photosrecovery.allrecovery.display.view.MyDisplayPlayer;

/** Later work of the player: 0 and 2 hide the thumbnail once playing, 1 closes the seek dialog. */
public final class PlayerRunnable implements Runnable {
    public final MyDisplayPlayer player;
    public final int kind;

    public PlayerRunnable(MyDisplayPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                player.dismissProgressDialog();
                return;
            default:
                player.hideThumbnail();
        }
    }
}
