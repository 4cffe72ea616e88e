package app.loader;

/** Bitmap loader that reuses its id; a load asked for while busy waits in pendingTask. */
public final class IdReuseBitmapLoader {
    public Runnable pendingTask;
}
