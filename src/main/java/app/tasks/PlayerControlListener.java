/*
 * Click handler for the video ad player, bound to one presenter and a mode. In mode 0 it reads the
 * clicked view's id and drives the presenter's VideoSession: pause, play, a pausing replay button,
 * resume, dismiss and mute. Play and resume also notify the ad's video listener through the
 * session's timer queue. In any other mode a tap on the player cancels the pending hide task, may
 * switch to the end card, and reschedules the hide.
 */
package app.tasks;

import android.view.View;

import java.lang.ref.Reference;

import api.AdInfo;
import api.AdListener2;

public final class PlayerControlListener implements View.OnClickListener {
    public final int mode;
    public final AdBannerPresenter view;

    public PlayerControlListener(AdBannerPresenter playerView, int mode) {
        this.mode = mode;
        this.view = playerView;
    }

    // Mode 0 handles the control buttons; other modes handle taps on the player itself.
    @Override
    public final void onClick(View view) {
        AdBannerPresenter playerView;
        switch (mode) {
            case 0:
                playerView = this.view;

                // With no session, every control click is ignored. Ids that match none of the
                // branches below also do nothing.
                if (playerView.session != null) {
                    int controlId = view.getId();
                    if (controlId == AdBannerPresenter.PAUSE_ID) {
                        VideoSession session = (VideoSession) playerView.session;
                        // Pauses only when the session state is 1, but the control listener below
                        // is told of the click (code 2) in every case.
                        if (session.state == 1) {
                            VideoPlayer player = session.player;
                            if (player != null) {
                                player.pause();
                            }
                            session.onPlayerPaused();
                        }
                        ControlListener controlListener = session.control;
                        if (controlListener != null) {
                            controlListener.onControlClick(view, 2);
                        }
                    } else if (controlId == AdBannerPresenter.PLAY_ID) {
                        VideoSession session = (VideoSession) playerView.session;
                        session.play();
                        // The image view is shown on the presenter the session points to, which
                        // can differ from this.view or be gone.
                        Reference<AdBannerPresenter> playerRef = session.presenterRef;
                        if (playerRef != null) {
                            playerView = playerRef.get();
                            if (playerView != null) {
                                playerView.overlayViews.getImageView().setVisibility(View.VISIBLE);
                            }
                        }
                        // The casts expect the queue owner to be an AdController whose listener is
                        // an AdInfo; onVideoPlay fires only if that ad has a video listener.
                        TimerQueue queue = session.timerQueue;
                        if (queue != null) {
                            AdController controller = (AdController) queue.owner;
                            AdInfo ad = (AdInfo) controller.listener;
                            AdListener2 listener2 = ad.videoListener;
                            if (listener2 != null) {
                                listener2.onVideoPlay(ad);
                            }
                        }
                    } else if (controlId == AdBannerPresenter.REPLAY_ID) {
                        VideoSession session = (VideoSession) playerView.session;
                        // Acts only from state 1: it pauses, sets state 2, and switches the
                        // controls to the paused look if the dialog is still referenced.
                        if (session.state == 1) {
                            session.pause();
                            session.state = 2;
                            Reference<PopupDialog> dialogRef = session.ref;
                            if (dialogRef != null) {
                                PopupDialog ad = dialogRef.get();
                                if (ad != null) {
                                    session.controller.showPaused();
                                }
                            }
                        }
                    } else if (controlId == AdBannerPresenter.RESUME_ID) {
                        VideoSession session = (VideoSession) playerView.session;
                        Reference<PopupDialog> dialogRef = session.ref;

                        if (dialogRef != null) {
                            PopupDialog ad = dialogRef.get();

                            // Playback resumes only while the dialog is still alive, yet the
                            // listener below is notified whether or not it did.
                            if (ad != null) {
                                session.play();
                                session.controller.showPlaying();
                            }
                        }

                        TimerQueue queue = session.timerQueue;
                        if (queue != null) {
                            AdController controller = (AdController) queue.owner;
                            AdInfo ad = (AdInfo) controller.listener;
                            AdListener2 listener2 = ad.videoListener;
                            if (listener2 != null) {
                                listener2.onVideoPlay(ad);
                            }
                        }
                    } else {
                        AdBannerPresenter playerView2;
                        if (controlId == AdBannerPresenter.DISMISS_ID) {
                            playerView2 = this.view;
                            VideoSession sessionRef = (VideoSession)playerView2.session;
                            Reference<PopupDialog> dialogRef2 = sessionRef.ref;
                            // The dialog is dismissed only if its reference is still held and it
                            // is showing.
                            PopupDialog dialogRef = dialogRef2 == null ? null : dialogRef2.get();
                            if ((dialogRef != null) && (dialogRef.isShowing())) {
                                dialogRef.dismiss();
                            }
                        } else if (controlId == AdBannerPresenter.MUTE_ID) {
                            VideoSession sessionRef = (VideoSession) playerView.session;

                            VideoPlayer player = sessionRef.player;
                            // With no player yet, only the stored flag flips.
                            if (player == null) {
                                sessionRef.muted ^= true;
                            } else {
                                // The player's own state decides the toggle, and the flag and
                                // sound icon are set to match it.
                                if (player.isMuted()) {
                                    sessionRef.player.unmute();
                                    sessionRef.controller.setSoundOn(true);
                                    sessionRef.muted = false;
                                } else {
                                    sessionRef.player.mute();
                                    sessionRef.controller.setSoundOn(false);
                                    sessionRef.muted = true;
                                }
                            }
                        }
                    }
                }


                return;

            default:
            playerView = this.view;

            // Cancelling first keeps a single pending hide, since another is posted at the end.
            playerView.removeCallbacks(playerView.hideRunnable);
            // In state 2 the tap goes to the playback controller and the hide is not rescheduled.
            if (this.view.state == 2) {
                this.view.playbackController();
                return;
            }

            // From state 0 the player moves to state 2, hiding every overlay and control and
            // showing only the end card.
            if (this.view.state == 0 && this.view.state != 2) {
                this.view.state = 2;
                this.view.overlayViews.getImageView().setVisibility(View.GONE);
                this.view.overlayViews.getProgressBarView().setVisibility(View.GONE);
                this.view.controlsView.setVisibility(View.GONE);
                this.view.replayView.setVisibility(View.GONE);
                this.view.endCardView.setVisibility(View.VISIBLE);
                this.view.pauseView.setVisibility(View.GONE);
            }

            // Re-arms the hide task to run 4000 ms, that is 4 seconds, after this tap.
            playerView.postDelayed(playerView.hideRunnable, 4000);

            return;

        }
    }
}
