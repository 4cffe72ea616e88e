// Stand-in for GSYVideoPlayer's VideoAllCallBack: the prepared event the players forward.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared();
}
