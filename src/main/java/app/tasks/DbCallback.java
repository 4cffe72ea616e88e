package app.tasks;

/**
 * The install-referrer client: connection state (0 none, 1 connecting, 2 connected, 3 closed), the
 * bound service connection, the context that bound it and the last response of the store.
 */
public class DbCallback {
    public int state;
    public Object serviceConnection;
    public Object context;
    public Object installClient;
    public Response response = new Response();

    public Response getResponse() {
        return response;
    }

    /** The store's answer; bundle is the Bundle that holds "install_referrer". */
    public static class Response {
        public Object bundle;
    }
}
