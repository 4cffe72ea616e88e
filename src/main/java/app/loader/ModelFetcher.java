/*
 * Glide data fetcher with two modes chosen by kind. Kind 1 passes the model object straight
 * through; any other kind treats the model as a File and opens a FileInputStream on it. The stream
 * is kept until Glide calls cleanup, which closes it.
 */
package app.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Hands Glide its data: 0 opens a File as a stream, 1 gives the model itself. */
public final class ModelFetcher implements DataFetcher<Object> {
    public final Object model;
    public final int kind;
    private InputStream stream;

    public ModelFetcher(Object model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Object> callback) {
        // The data handed over is the model itself, matching the model class that getDataClass
        // reports for kind 1.
        if (kind == 1) {
            callback.onDataReady(model);
            return;
        }
        try {
            // A non-File model throws ClassCastException here, which the IOException catch does
            // not take. A missing file gives FileNotFoundException and so reaches onLoadFailed.
            stream = new FileInputStream((File) model);
            callback.onDataReady(stream);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // The stream is null for kind 1 or when opening failed. Close errors are dropped.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<Object> getDataClass() {
        // This must match what loadData delivers: the model's runtime class for kind 1,
        // InputStream otherwise.
        return (Class) (kind == 1 ? model.getClass() : InputStream.class);
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
