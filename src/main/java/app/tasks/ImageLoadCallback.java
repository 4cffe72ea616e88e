/*
 * Handles the result of one image load for an ad and reports when a group of loads is done. On
 * success the bitmap is stored either in the shared cache or on the request. Its size is then
 * checked against the declared one, and an error report is sent on mismatch. Success and failure
 * both decrement the shared pending counter, and whichever callback brings it to zero fires the
 * completion listener.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.media.ImageRequest;
import app.util4.AppUtils;

public final class ImageLoadCallback implements LoadCallback {
    public final Context context;
    public final String url;
    public final ImageRequest image;
    public final AudioTaskHolder holder;
    public final Logger2 reporter;
    public final AtomicInteger pending;
    public final CompletionListener completion;

    public ImageLoadCallback(AudioTaskHolder audioTaskHolder,  ImageRequest image, String url,
                                Context context, Logger2 reporter, AtomicInteger pending, CompletionListener completion) {
        super();
        this.holder = audioTaskHolder;
        this.image = image;
        this.url = url;
        this.context = context;
        this.reporter = reporter;
        this.pending = pending;
        this.completion = completion;
    }

    @Override
    public final void onLoaded(Object response) {

        Bitmap bitmap = (Bitmap) response;
        // A cached request keeps its bitmap in the static cache under image.key, and a null result
        // removes any stale entry. An uncached request holds the bitmap itself, null included.
        if (image.useCache == true) {
            if (bitmap == null) {
                ImageRequest.cache.remove(image.key);
            } else {
                ImageRequest.cache.put(image.key, bitmap);
            }
        } else {
            image.bitmap = bitmap;
        }


        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // If either declared dimension is 0, both are replaced by the bitmap's. For example, a
            // declared 320x0 becomes the loaded 300x250 and no mismatch is reported.
            if (image.height == 0 || image.width == 0) {
                image.height = height;
                image.width = width;
            }

            int expectedWidth = image.width;
            int expectedHeight = image.height;
            if (expectedWidth != width || expectedHeight != height) {


                String message = String.format(Locale.getDefault(),
                        "JSON image params (%d x %d) differ than loaded bitmap params (%d x %d)",
                         expectedWidth, expectedHeight, width, height);
                if (AppUtils.debugLogging) {
                    AppUtils.debugLog(null, message);
                }

                ErrorReport report = ErrorReport.create("Bad value");
                report.reason = message;
                // Clamped so a negative holder code such as -1 is sent as 0.
                report.respCode = Math.max(holder.respCode, 0);
                report.adUrl = this.url;
                report.adSize = holder.adSize;
                report.send(this.context);
            }
        }

        // The counter is shared by every callback in the batch, so only the last one to finish,
        // whether it succeeded or failed, reports completion, always with true.
        if (this.pending.decrementAndGet() == 0) {
            this.completion.onComplete(true);
        }
    }
    @Override
    public final void onError() {
        // A failed load is logged with code 4001 and the URL, and still counts toward completion
        // below.
        this.reporter.handler.log(0, 1, 4001, "imageUrl=" + this.url);

        if (this.pending.decrementAndGet() == 0) {
            this.completion.onComplete(true);
        }
    }

}
