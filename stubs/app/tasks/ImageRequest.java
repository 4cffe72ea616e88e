// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import java.io.InputStream;

public class ImageRequest {
    public final Result result = new Result();

    public void loadFromStream(DiskCache cache, InputStream stream, String url) {
    }

    public static class Result {
        public Object callback;
        public int updateState;
        public boolean started = true;
        public String owner;
    }
}
