// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

public class HttpClient {
    public Response execute(Context context, String url, Object body, Object headers) {
        return new Response();
    }

    public static class Response {
        public int updateState;
        public int responseCode;
        public Object data;
    }
}
