/*
 * One listener class serves three player buttons, with the kind fixed at construction choosing the
 * action on every click.
 */
package listeners;

import android.view.View;

import melbenex.photosrecovery.allrecovery.display.view.MyDisplayPlayer;

/** The player's buttons: 0 play/pause, 1 five seconds back, 2 five seconds on. */
public final class PlayerClickListener implements View.OnClickListener {
    public final MyDisplayPlayer player;
    public final int kind;

    public PlayerClickListener(MyDisplayPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 clicks the player's own start button so its play/pause handling runs; any kind
        // other than 0 and 1 seeks forward, so 2 and unexpected values act alike.
        switch (kind) {
            case 0:
                player.getStartButton().performClick();
                return;
            case 1:
                MyDisplayPlayer.seekByFiveSeconds(player, false);
                return;
            default:
                MyDisplayPlayer.seekByFiveSeconds(player, true);
        }
    }
}
