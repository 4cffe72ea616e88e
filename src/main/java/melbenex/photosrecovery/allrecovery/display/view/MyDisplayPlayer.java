/*
 * Extends the GSY standard player with its own start, 5-second back and forward buttons, a
 * thumbnail or audio cover, volume and brightness overlay dialogs, and a floor of 1000 ms on the
 * reported duration. init runs first: it looks up the custom views, attaches PlayerClickListener
 * to each button, and sizes a status-bar spacer from a stored preference. setThumbnail then
 * supplies the media type, a fallback duration and the cover path, which getDuration and the
 * total-time label use until the engine reports a length. The base class's state changes arrive
 * through setStateAndUi and the changeUiTo* overrides, which keep startIcon, the bottom layout and
 * the thumbnail in step. Completion is passed on to the PlayerEvents listeners.
 */
package melbenex.photosrecovery.allrecovery.display.view;

import com.bumptech.glide.RequestBuilder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import common.Callbacks;

import config.PlayerConfig;

import ads2.AppHelper;

import events.PlayerEvents;

import melbenex.photosrecovery.allrecovery.R;

import listeners.PlayerClickListener;
import listeners.PlayerRunnable;
import listeners.ThumbnailLoadListener;

import moe.codeest.enviews.ENDownloadView;

import prefs.PreferenceStore;

import app.text.StringCodec;

import app.notice.NoticeUtils;

public class MyDisplayPlayer extends StandardGSYVideoPlayer {
   /**
    * Preference key that init reads the status-bar choice from; if it is empty, init skips the
    * lookup and uses "" as the stored value.
    */
   public static final String STATUS_BAR_KEY = StringCodec.decode("", "");
   public ImageView thumbImage;
   public TextView volumeText;
   public ProgressBar brightnessProgress;
   public ImageView audioCover;
   public ImageView startIcon;
   /**
    * Set when the surface reports an update; nothing in this class sets it back to false.
    */
   public boolean surfaceUpdated;
   public ImageView videoHolder;
   /**
    * Media type passed to setThumbnail; value 3 shows the audio cover with dark backgrounds and
    * keeps startIcon visible in hideAllWidget.
    */
   public int displayType;
   /**
    * Fallback length in ms, used by getDuration and the total-time label while the engine reports
    * 0.
    */
   public int videoDuration;

   public MyDisplayPlayer(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   // Exposes the protected seek-touch flag to the player's listeners.
   public static boolean hadSeekTouch(MyDisplayPlayer player) {
      return player.mHadSeekTouch;
   }

   @Override
   public int getLayoutId() {
      return R.layout.my_video_player;
   }

   @Override
   public int getVolumeLayoutId() {
      return R.layout.video_player_volumn_gestures;
   }

   @Override
   public int getBrightnessLayoutId() {
      return R.layout.video_player_brightness_gestures;
   }

   @Override
   public void init(Context context) {
      super.init(context);
      this.setShowFullAnimation(false);
      this.thumbImage = (ImageView)this.findViewById(R.id.thumbImage);
      this.videoHolder = (ImageView)this.findViewById(R.id.iv_video_holder);
      // Shows the thumbnail layout straight away when the state is -1, 0 or 7, so the cover is up
      // before playback starts.
      if (this.mThumbImageViewLayout != null && (this.mCurrentState == -1 || this.mCurrentState == 0 || this.mCurrentState == 7)) {
         this.mThumbImageViewLayout.setVisibility(0);
      }

      View statusBar = this.findViewById(R.id.statusBar);
      // The shared PreferenceStore is created on first use, from the application context.
      if (PreferenceStore.instance == null) {
         PreferenceStore.instance = new PreferenceStore(context.getApplicationContext());
      }

      Context storeContext = PreferenceStore.instance.context;
      SharedPreferences preferences;
      // A store without a context gives no preferences, so the status-bar value below falls back
      // to "".
      if (storeContext == null) {
         preferences = null;
      } else {
         preferences = storeContext.getSharedPreferences(PreferenceStore.prefsName, 0);
      }

      String key = STATUS_BAR_KEY;
      // An empty key and missing preferences both give "", and the comparison below is then made
      // against that value.
      String statusBarStatus = !TextUtils.isEmpty(key) && preferences != null ? preferences.getString(key, "") : "";
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)statusBar.getLayoutParams();
      // The status bar placeholder only takes the system status bar height outside fullscreen.
      if (TextUtils.equals(statusBarStatus, StringCodec.decode("", "")) && !this.isIfCurrentIsFullscreen()) {
         // Looks up a system dimension by name at runtime; its pixel size becomes the spacer
         // height.
         int statusBarHeightId = context.getResources().getIdentifier(StringCodec.decode("", ""), StringCodec.decode("", ""), StringCodec.decode("", ""));
         lp.height = context.getResources().getDimensionPixelSize(statusBarHeightId);
      } else {
         lp.height = 0;
      }

      statusBar.setLayoutParams(lp);
      this.startIcon = (ImageView)this.findViewById(R.id.iv_start_video);
      // The three buttons share one listener class, told apart by the code passed in: 0 for start,
      // 1 for backward, 2 for forward.
      this.startIcon.setOnClickListener(new PlayerClickListener(this, 0));
      this.findViewById(R.id.video_backward).setOnClickListener(new PlayerClickListener(this, 1));
      this.findViewById(R.id.video_forward).setOnClickListener(new PlayerClickListener(this, 2));
      this.audioCover = (ImageView)this.findViewById(R.id.iv_audio_cover);
   }

   /**
    * Moves 5000 ms either way from the current position, shows the progress dialog for the target,
    * then seeks. Example: at 12000 ms of 60000, forward targets 17000 and the dialog label reads
    * 18000, because the forward label adds another 1000; backward targets 7000. Math.min caps only
    * the upper end, at the duration.
    */
   public static void seekByFiveSeconds(MyDisplayPlayer mplayermanager, boolean bForward) {
      long duration = mplayermanager.getDuration();
      long currentPosition = mplayermanager.getCurrentPositionWhenPlaying();
      long target;
      if (bForward) {
         target = currentPosition + 5000L;
         mplayermanager.showProgressDialog(1.0F, CommonUtil.stringForTime(target + 1000L), target, CommonUtil.stringForTime(duration), duration);
      } else {
         target = currentPosition - 5000L;
         mplayermanager.showProgressDialog(-1.0F, CommonUtil.stringForTime(target), target, CommonUtil.stringForTime(duration), duration);
      }

      mplayermanager.mCurrentTimeTextView.postDelayed(new PlayerRunnable(mplayermanager, 1), 100L);
      mplayermanager.getGSYVideoManager().seekTo(Math.min(target, duration));
   }

   @Override
   public void setStateAndUi(int state) {
      super.setStateAndUi(state);
      // Any state change resets the progress-bar touch flag.
      if (this.mTouchingProgressBar) {
         this.mTouchingProgressBar = false;
      }

      // Entering state 2 schedules PlayerRunnable with code 0 to run 500 ms later.
      if (state == 2) {
         this.postDelayed(new PlayerRunnable(this, 0), 500L);
      }

      // startIcon is hidden in state 1 or while a seek touch is active. In states 2 and 3 only its
      // image changes, to playing, and its visibility is left as it is. Every other state shows it
      // with the paused image.
      if (state != 1 && !this.mHadSeekTouch) {
         if (state != 2 && state != 3) {
            this.startIcon.setVisibility(0);
            this.startIcon.setImageResource(R.drawable.ic_video_paused);
         } else {
            this.startIcon.setImageResource(R.drawable.ic_video_playing);
         }
      } else {
         this.startIcon.setVisibility(4);
      }

   }

   // The thumbnail layout is never hidden through here; only hideThumbnail() hides it.
   @Override
   public final void setViewShowState(View view, int visibility) {
      if (view != this.mThumbImageViewLayout || visibility == 0) {
         super.setViewShowState(view, visibility);
      }
   }

   @Override
   public final void hideAllWidget() {
      // In state 5 the bottom container stays visible. In every state the slim bottom progress bar
      // is shown and the top bar and base start button are hidden.
      if (this.mCurrentState != 5) {
         this.setViewShowState(this.mBottomContainer, 4);
      }

      this.setViewShowState(this.mTopContainer, 4);
      this.setViewShowState(this.mBottomProgressBar, 0);
      this.setViewShowState(this.mStartButton, 4);
      // startIcon also stays visible in state 5 and for audio (displayType 3).
      if (this.mCurrentState != 5 && this.displayType != 3 && this.startIcon.getVisibility() != View.INVISIBLE) {
         this.startIcon.setVisibility(4);
      }

   }

   /**
    * Reads the engine position only in states 2, 3 and 5, and returns 0 if that call throws. If
    * the result is 0 but mCurrentPosition holds a saved value, the saved value is returned
    * instead; for example, with 42000 saved and no engine position yet, the method returns 42000.
    */
   @Override
   public long getCurrentPositionWhenPlaying() {
      int position = 0;
      if (this.mCurrentState == 2 || this.mCurrentState == 5 || this.mCurrentState == 3) {
         try {
            position = (int)this.getGSYVideoManager().getCurrentPosition();
         } catch (Exception e) {
            e.printStackTrace();
            return 0L;
         }
      }

      if (position == 0 && this.mCurrentPosition > 0L) {
         position = (int)this.mCurrentPosition;
      }

      return position;
   }

   /**
    * Stores the media type and the fallback duration that getDuration relies on until the engine
    * knows the real length. The label shows at least 1000 ms, so a duration of 0 reads as one
    * second.
    */
   public final void setThumbnail(int displayType, int duration, String path) {
      this.displayType = displayType;
      this.videoDuration = duration;
      if (displayType == 3) {
         this.audioCover.setVisibility(VISIBLE);
         this.findViewById(R.id.lly_root_player).setBackgroundColor(this.getResources().getColor(R.color.color_100_262626));
         this.findViewById(R.id.thumb).setBackgroundColor(this.getResources().getColor(R.color.color_100_262626));
      }

      this.mTotalTimeTextView.setText(CommonUtil.stringForTime(Math.max(1000, duration)));
      if (this.thumbImage == null) {
         this.thumbImage = (ImageView)this.findViewById(R.id.thumbImage);
      }

      ViewGroup.LayoutParams lp = this.thumbImage.getLayoutParams();
      lp.height = -1;
      lp.width = -1;
      // With PlayerConfig enabled, Glide loads a prefix plus the path as a bitmap, with animation
      // off and listener code 0. Otherwise it loads the plain path with listener code 1.
      if (PlayerConfig.getInstance().isEnabled()) {
         ((RequestBuilder)Glide.with(this.getContext()).asBitmap().load(StringCodec.decode("", "") + path).listener(new ThumbnailLoadListener(this, 0)).dontAnimate()).into(this.thumbImage);
      } else {
         Glide.with(this.getContext()).load(path).listener(new ThumbnailLoadListener(this, 1)).into(this.thumbImage);
      }

   }

   @Override
   public final void changeUiToNormal() {
      super.changeUiToNormal();
      // The normal, complete, playing and pause handlers each set the custom bottom layout visible
      // again after the base class has updated its widgets.
      this.findViewById(R.id.layout_bottom).setVisibility(VISIBLE);
   }

   @Override
   public final void changeUiToPreparingShow() {
      super.changeUiToPreparingShow();
   }

   @Override
   public void clickStartIcon() {
      // Sets the image before super.clickStartIcon changes the state: states 5 and 6 get the
      // playing image, every other state gets the paused image.
      if (this.mCurrentState == 5) {
         this.startIcon.setImageResource(R.drawable.ic_video_playing);
      } else if (this.mCurrentState == 6) {
         this.startIcon.setImageResource(R.drawable.ic_video_playing);
      } else {
         this.startIcon.setImageResource(R.drawable.ic_video_paused);
      }

      super.clickStartIcon();
   }

   /**
    * Never returns less than 1000. Examples: engine 0 and videoDuration 0 give 1000; engine 0 and
    * videoDuration 45000 give 45000; engine 800 gives 1000; engine 90000 gives 90000.
    */
   @Override
   public long getDuration() {
      long duration;
      if (super.getDuration() == 0L) {
         duration = (long)Math.max(1000, this.videoDuration);
      } else {
         duration = Math.max(super.getDuration(), 1000L);
      }

      return duration;
   }

   /**
    * Replaces the base buffering UI. It shows the top and bottom bars and the loading indicator,
    * and starts the ENDownloadView only when its getCurrentState returns 0. The thumbnail hide
    * request here is blocked by setViewShowState.
    */
   @Override
   public final void changeUiToPlayingBufferingShow() {
      this.setViewShowState(this.mTopContainer, 0);
      this.setViewShowState(this.mBottomContainer, 0);
      this.setViewShowState(this.mLoadingProgressBar, 0);
      this.setViewShowState(this.mThumbImageViewLayout, 4);
      this.setViewShowState(this.mBottomProgressBar, 4);
      this.setViewShowState(this.mLockScreen, 8);
      if (this.mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView)this.mLoadingProgressBar).getCurrentState() == 0) {
         ((ENDownloadView)this.mLoadingProgressBar).start();
      }

   }

   @Override
   public final void changeUiToError() {
      Debuger.printfLog(StringCodec.decode("", ""));
      this.setViewShowState(this.mTopContainer, 4);
      this.setViewShowState(this.mBottomContainer, 0);
      this.setViewShowState(this.mStartButton, 0);
      this.setViewShowState(this.mLoadingProgressBar, 4);
      this.setViewShowState(this.mThumbImageViewLayout, 0);
      this.setViewShowState(this.mBottomProgressBar, 4);
      // The lock button appears only in fullscreen with full-screen locking enabled; otherwise it
      // is gone.
      this.setViewShowState(this.mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? 0 : 8);
      if (this.mLoadingProgressBar instanceof ENDownloadView) {
         ((ENDownloadView)this.mLoadingProgressBar).reset();
      }

      // Updates the base start button image for the error state after the widgets are set.
      this.updateStartImage();
   }

   @Override
   public final void changeUiToCompleteShow() {
      super.changeUiToCompleteShow();
      // After the base completion UI, each registered PlayerEvents listener is dispatched through
      // Callbacks.
      for (Object o : PlayerEvents.instance.listeners) {
         Callbacks.dispatch(o);
      }

      this.findViewById(R.id.layout_bottom).setVisibility(VISIBLE);
   }

   @Override
   public final void changeUiToCompleteClear() {
      super.changeUiToCompleteClear();
   }

   @Override
   public final void changeUiToPlayingShow() {
      super.changeUiToPlayingShow();
      // The placeholder image is hidden only once playback has happened or a start-after-prepare
      // was requested.
      if (this.mHadPlay || this.mStartAfterPrepared) {
         this.videoHolder.setVisibility(8);
      }

      Log.d(StringCodec.decode("", ""), StringCodec.decode("", ""));
      this.findViewById(R.id.layout_bottom).setVisibility(VISIBLE);
      this.startIcon.setVisibility(VISIBLE);
   }

   @Override
   public final void changeUiToPauseShow() {
      super.changeUiToPauseShow();
      Log.d(StringCodec.decode("", ""), StringCodec.decode("", ""));
      this.findViewById(R.id.layout_bottom).setVisibility(VISIBLE);
   }

   @Override
   public final void changeUiToClear() {
      // As in hideAllWidget, state 5 keeps the bottom bar and startIcon visible. The thumbnail
      // hide below goes through setViewShowState and has no effect.
      if (this.mCurrentState != 5) {
         this.setViewShowState(this.mBottomContainer, 4);
         this.setViewShowState(this.startIcon, 4);
      }

      this.setViewShowState(this.mTopContainer, 4);
      this.setViewShowState(this.mStartButton, 4);
      this.setViewShowState(this.mLoadingProgressBar, 4);
      this.setViewShowState(this.mThumbImageViewLayout, 4);
      this.setViewShowState(this.mBottomProgressBar, 4);
      this.setViewShowState(this.mLockScreen, 8);
      if (this.mLoadingProgressBar instanceof ENDownloadView) {
         ((ENDownloadView)this.mLoadingProgressBar).reset();
      }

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
   public final void onCompletion() {
      super.onCompletion();
   }

   @Override
   public void onAutoCompletion() {
      super.onAutoCompletion();
      this.startIcon.setImageResource(R.drawable.ic_video_replay);
      this.startIcon.setVisibility(VISIBLE);
   }

   @Override
   public final void onError(int what, int extra) {
      super.onError(what, extra);
      Context mContext = this.mContext;
      // After the base error handling, shows the singular form of the play-error plural, using
      // mContext.
      NoticeUtils.showMessage(mContext, mContext.getResources().getQuantityString(R.plurals.video_play_error, 1));
   }

   @Override
   public final void onPrepared() {
      // Replaces the base prepared handling. It does nothing while a seek touch is active or when
      // the state isn't 1. Otherwise it marks the player prepared, notifies the callback only if
      // this view is the current listener, and then starts playback.
      if (!this.mHadSeekTouch) {
         if (this.mCurrentState != 1) {
            return;
         }

         this.mHadPrepared = true;
         if (this.mVideoAllCallBack != null && this.isCurrentMediaListener()) {
            Debuger.printfLog(StringCodec.decode("", ""));
            this.mVideoAllCallBack.onPrepared();
         }

         this.startAfterPrepared();
      }

   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
      super.onStopTrackingTouch(seekBar);
      // In any state other than 0, 6 and 7, the engine is restarted after the drag and
      // PlayerRunnable code 2 runs 100 ms later on a new Handler. In states 0, 6 and 7, the
      // seek-bar percentage becomes the start offset and startPlayLogic starts over; for example,
      // progress 25 of 80000 ms starts at 20000.
      if (this.getCurrentState() != 6 && this.getCurrentState() != 0 && this.getCurrentState() != 7) {
         try {
            this.getGSYVideoManager().start();
         } catch (Exception e) {
            e.printStackTrace();
         }

         new Handler().postDelayed(new PlayerRunnable(this, 2), 100L);
      } else {
         try {
            this.setSeekOnStart(seekBar.getProgress() * this.getDuration() / 100L);
         } catch (Exception e) {
            e.printStackTrace();
         }

         this.startPlayLogic();
      }

   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
   }

   @Override
   public final void onSurfaceAvailable(Surface surface) {
      super.onSurfaceAvailable(surface);
      // With a render type other than 0, the thumbnail hides as soon as the surface exists; with 0
      // it waits for onSurfaceUpdated in a playing state.
      if (GSYVideoType.getRenderType() != 0) {
         this.hideThumbnail();
      }

   }

   @Override
   public final void onSurfaceUpdated(Surface surface) {
      super.onSurfaceUpdated(surface);
      this.surfaceUpdated = true;
      if (this.isInPlayingState()) {
         this.hideThumbnail();
      }

   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      if (v.getId() == R.id.iv_lock_screen) {
         return super.onTouch(v, event);
      } else {
         return super.onTouch(v, event);
      }
   }

   @Override
   public final void dismissProgressDialog() {
      // Dismisses through AppHelper and then clears the field.
      AppHelper.dismissDialogSafely(this.mProgressDialog);
      this.mProgressDialog = null;
   }

   @Override
   public int getShrinkImageRes() {
      return R.drawable.ic_rotation_landscape;
   }

   @Override
   public int getEnlargeImageRes() {
      return R.drawable.ic_rotation_portrait;
   }

   /**
    * Empty bodies mean the base class's surface-drag handling for these two calls never runs.
    */
   @Override
   public final void touchSurfaceMove(float deltaX, float deltaY, float y) {
   }

   @Override
   public final void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
   }

   /**
    * Clamps volumePercent to 0..100, so 130 shows as 100 and -5 as 0. The dialog is built once, on
    * first use, sized to the player and placed at the player's position on screen, then reused;
    * volumeText is looked up only during that build.
    */
   @Override
   public final void showVolumeDialog(float deltaY, int volumePercent) {
      if (volumePercent < 0) {
         volumePercent = 0;
      }

      if (volumePercent > 100) {
         volumePercent = 100;
      }

      if (this.mVolumeDialog == null) {
         android.view.View localView = LayoutInflater.from(this.getActivityContext()).inflate(this.getVolumeLayoutId(), null);
         if (localView.findViewById(this.getVolumeProgressId()) instanceof ProgressBar) {
            this.mDialogVolumeProgressBar = (ProgressBar)localView.findViewById(this.getVolumeProgressId());
            if (this.mVolumeProgressDrawable != null && this.mDialogVolumeProgressBar != null) {
               this.mDialogVolumeProgressBar.setProgressDrawable(this.mVolumeProgressDrawable);
            }
         }

         this.volumeText = (TextView)localView.findViewById(R.id.app_video_volume);
         this.mVolumeDialog = new Dialog(this.getActivityContext(), R.style.video_style_dialog_progress);
         this.mVolumeDialog.setContentView(localView);
         this.mVolumeDialog.getWindow().addFlags(8);
         this.mVolumeDialog.getWindow().addFlags(32);
         this.mVolumeDialog.getWindow().addFlags(16);
         this.mVolumeDialog.getWindow().setLayout(-2, -2);
         WindowManager.LayoutParams localLayoutParams = this.mVolumeDialog.getWindow().getAttributes();
         localLayoutParams.gravity = 8388659;
         localLayoutParams.width = this.getWidth();
         localLayoutParams.height = this.getHeight();
         int[] location = new int[2];
         this.getLocationOnScreen(location);
         localLayoutParams.x = location[0];
         localLayoutParams.y = location[1];
         this.mVolumeDialog.getWindow().setAttributes(localLayoutParams);
      }

      if (!this.mVolumeDialog.isShowing()) {
         this.mVolumeDialog.show();
      }

      if (this.mDialogVolumeProgressBar != null) {
         this.mDialogVolumeProgressBar.setProgress(volumePercent);
      }

      if (this.volumeText != null && volumePercent >= 0) {
         this.volumeText.setText(StringCodec.decode("", "") + volumePercent);
      }

   }

   /**
    * Built once and reused, like the volume dialog. percent is scaled by 100 and truncated for
    * both the text and the bar, so 0.376 shows 37.
    */
   @Override
   public final void showBrightnessDialog(float percent) {
      if (this.mBrightnessDialog == null) {
         android.view.View localView = LayoutInflater.from(this.getActivityContext()).inflate(this.getBrightnessLayoutId(), null);
         if (localView.findViewById(this.getBrightnessTextId()) instanceof TextView) {
            this.mBrightnessDialogTv = (TextView)localView.findViewById(this.getBrightnessTextId());
         }

         this.brightnessProgress = (ProgressBar)localView.findViewById(R.id.brightness_progress);
         this.mBrightnessDialog = new Dialog(this.getActivityContext(), R.style.video_style_dialog_progress);
         this.mBrightnessDialog.setContentView(localView);
         this.mBrightnessDialog.getWindow().addFlags(8);
         this.mBrightnessDialog.getWindow().addFlags(32);
         this.mBrightnessDialog.getWindow().addFlags(16);
         this.mBrightnessDialog.getWindow().getDecorView().setSystemUiVisibility(2);
         this.mBrightnessDialog.getWindow().setLayout(-2, -2);
         WindowManager.LayoutParams localLayoutParams = this.mBrightnessDialog.getWindow().getAttributes();
         localLayoutParams.gravity = 8388661;
         localLayoutParams.width = this.getWidth();
         localLayoutParams.height = this.getHeight();
         int[] location = new int[2];
         this.getLocationOnScreen(location);
         localLayoutParams.x = location[0];
         localLayoutParams.y = location[1];
         this.mBrightnessDialog.getWindow().setAttributes(localLayoutParams);
      }

      if (!this.mBrightnessDialog.isShowing()) {
         this.mBrightnessDialog.show();
      }

      if (this.mBrightnessDialogTv != null) {
         this.mBrightnessDialogTv.setText((int)(percent * 100.0F) + StringCodec.decode("", ""));
      }

      if (this.brightnessProgress != null) {
         this.brightnessProgress.setProgress((int)(percent * 100.0F));
      }

   }

   @Override
   public final void showWifiDialog() {
      // Instead of showing a dialog, this starts playback directly.
      this.startPlayLogic();
   }

   @Override
   public final void showDragProgressTextOnSeekBar(boolean fromUser, int progress) {
      super.showDragProgressTextOnSeekBar(fromUser, progress);
      // While the user drags, each progress change pauses the engine and seeks live to the
      // matching position; progress 50 of 90000 ms seeks to 45000. Errors are printed and ignored.
      if (fromUser && this.isShowDragProgressTextOnSeekBar && this.getGSYVideoManager() != null) {
         try {
            long postition = (long)progress * this.getDuration() / 100L;
            this.getGSYVideoManager().pause();
            this.getGSYVideoManager().seekTo(postition);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public final void startPrepare() {
      super.startPrepare();
   }

   @Override
   public final void resetProgressAndTime() {
      if (this.mProgressBar != null && this.mTotalTimeTextView != null && this.mCurrentTimeTextView != null) {
         // A pending start offset leaves the bars and time text as they are, so a position set
         // through setSeekOnStart is not reset to zero.
         if (this.getSeekOnStart() > 0L) {
            return;
         }

         this.mProgressBar.setProgress(0);
         this.mProgressBar.setSecondaryProgress(0);
         this.mCurrentTimeTextView.setText(CommonUtil.stringForTime(0L));
         if (this.mBottomProgressBar != null) {
            this.mBottomProgressBar.setProgress(0);
            this.mBottomProgressBar.setSecondaryProgress(0);
         }
      }

   }

   /**
    * Sets the thumbnail to invisible rather than gone, and only when it is currently visible.
    */
   public final void hideThumbnail() {
      if (this.mThumbImageViewLayout != null && this.mThumbImageViewLayout.getVisibility() == VISIBLE) {
         this.mThumbImageViewLayout.setVisibility(INVISIBLE);
      }

   }

   /**
    * Orientation 2 enters fullscreen if the player isn't already there. Any other orientation
    * leaves fullscreen unless the player is in vertical fullscreen because of the video's size.
    * The single-argument super call runs first.
    */
   @Override
   public final void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils, boolean hideActionBar, boolean hideStatusBar) {
      super.onConfigurationChanged(newConfig);
      if (newConfig.orientation == 2) {
         if (!this.isIfCurrentIsFullscreen()) {
            this.startWindowFullscreen(activity, hideActionBar, hideStatusBar);
         }
      } else if (this.isIfCurrentIsFullscreen() && !this.isVerticalFullByVideoSize()) {
         this.backFromFull(activity);
      }

   }
}
