package common;

/** Told of what an audio player does. */
public interface PlaybackListener {
    void onStart();

    void onStop();

    void onPause();

    void onComplete();

    void onError();

    void onPrepared(int duration);
}
