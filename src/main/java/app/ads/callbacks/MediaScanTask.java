package app.ads.callbacks;

import app.measurement.lifecycle.MediaCodecWrapper;

/** One progress step of the debug page's sample scan; the host wrapper carries the page that shows it. */
public final class MediaScanTask implements Runnable {
    public final MediaCodecWrapper host;
    public final float progress;
    public final int total;

    public MediaScanTask(MediaCodecWrapper host, float progress, int total) {
        this.host = host;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void run() {
        new FloatTaskRunnable(this, progress, total, 0).run();
    }
}
