/*
 * Runs video in a StandardGSYVideoPlayer view with a thumbnail layered over it, which stays up
 * until frames are actually being drawn. The thumbnail can be shown through setViewShowState, but
 * it is hidden only by hideThumbLayout, and keepThumbVisible can block that. Hiding is triggered
 * by a surface update while playing, by the surface becoming available under a non-texture
 * renderer, or 500 ms after entering the playing state. An error shows the thumbnail again, and
 * loadThumbnail fills it through Glide. Seek, volume and brightness drag gestures are turned off,
 * and the Wi-Fi prompt starts playback at once.
 */
package melbenex.photosrecovery.allrecovery.display.view;

import com.bumptech.glide.RequestBuilder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import melbenex.photosrecovery.allrecovery.R;

import app.notice.NoticeUtils;

import text.StringDecoder;

import config.PlayerConfig;

import listeners.ThumbnailLoadListener;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Set to true on the first onSurfaceUpdated call and not reset anywhere in this class.
     */
    public boolean surfaceUpdated;
    public ImageView thumbImageView;
    public String url;
    /**
     * When true, hideThumbLayout leaves the thumbnail showing in every path that calls it.
     */
    public boolean keepThumbVisible;

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setViewShowState(View view, int visibility) {
        // Any non-VISIBLE request for the thumbnail layout is dropped here, so the base class's UI
        // state changes cannot hide it. That makes the INVISIBLE calls in changeUiToClear and
        // changeUiToPlayingBufferingShow leave it as it is.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    /**
     * Sets visibility directly, skipping setViewShowState. The null check covers a layout with no
     * thumbnail view.
     */
    public static void showThumbLayout(EmptyControlVideo layout) {
        if (layout.mThumbImageViewLayout != null) {
            layout.mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void changeUiToClear() {
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }

    @Override
    public final void changeUiToPlayingBufferingShow() {
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }

    @Override
    public final void changeUiToError() {
        Debuger.printfLog(StringDecoder.decode("", ""));
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    @Override
    public final void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
    }

    @Override
    public final void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
    }


    @Override
    public final void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        setShowFullAnimation(false);
        if (mThumbImageViewLayout != null) {
            // Only before playback or after an error (-1, normal or error state) is the thumbnail
            // forced visible at init.
            if (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
                mThumbImageViewLayout.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public final void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
    }

    @Override
    public final void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        surfaceUpdated = true;
        // A surface update outside a playing state leaves the thumbnail up, so it is not cleared
        // before real frames exist.
        if (isInPlayingState()) {
            hideThumbLayout();
        }
    }

    // Hides the thumbnail unless it is meant to stay visible
    public final void hideThumbLayout() {
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE && !keepThumbVisible) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public final void onPrepared() {
        // A prepare callback during a seek touch, or arriving when the state is no longer
        // preparing, is ignored and does not start playback.
        if (mHadSeekTouch) {
            return;
        }
        if(mCurrentState != CURRENT_STATE_PREPAREING){
            return;
        }

        mHadPrepared = true;
        // The callback fires only when this player is the current media listener. Playback starts
        // either way.
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog(StringDecoder.decode("", ""));
            mVideoAllCallBack.onPrepared();
        }
        startAfterPrepared();
    }

    @Override
    public final void onError(int what, int extra) {
        super.onError(what,extra);
        // Shows the singular form of the video_play_error plural after the base error handling.
        NoticeUtils.showMessage(mContext, mContext.getResources().getQuantityString(R.plurals.video_play_error, 1));
    }

    @Override
    public final void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);

        Debuger.printfLog(StringDecoder.decode("", "") + getCurrentState());

        // Under texture rendering, hiding is left to onSurfaceUpdated and the playing state. Other
        // renderers hide the thumbnail as soon as the surface exists.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            hideThumbLayout();
        }
    }

    @Override
    public final void touchDoubleUp(MotionEvent e) {
        //do nothing
    }

    @Override
    public final void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // Clearing these after the base logic means a drag never seeks, changes volume or changes
        // brightness.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    public final void showWifiDialog() {
        // Starts playback directly instead of asking about mobile data.
        startPlayLogic();
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // Reset on every state change, so a stale progress-bar touch does not carry into the new
        // state.
        mTouchingProgressBar = false;
        // When the delay ends, hideThumbLayout checks keepThumbVisible and the thumbnail's
        // visibility again.
        if (state == CURRENT_STATE_PLAYING) {
            // Hide the thumbnail shortly after playback starts
            postDelayed(() -> hideThumbLayout(), 500L);
        }
    }

    public final void loadThumbnail(String url) {
        this.url = url;
        // The thumbnail view is looked up once and cached for later calls.
        if (thumbImageView == null) {
            thumbImageView = findViewById(R.id.thumbImage);
        }

        // When enabled, the thumbnail loads as a bitmap from a decoded prefix plus url, without
        // animation and with listener mode 0. Otherwise it loads the plain url with mode 1.
        if (PlayerConfig.getInstance().isEnabled()) {
            ((RequestBuilder) Glide.with(getContext()).asBitmap()
                    .load(StringDecoder.decode("", "") + url)
                    .listener(new ThumbnailLoadListener(this, 0))
                    .dontAnimate())
                    .into(thumbImageView);
        } else {
            Glide.with(getContext())
                    .load(url)
                    .listener(new ThumbnailLoadListener(this, 1))
                    .into(thumbImageView);
        }

    }

}
