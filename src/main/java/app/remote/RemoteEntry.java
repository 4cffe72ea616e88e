package app.remote;

/** One row of remote settings: whether it is on, its code, its label and its decrypted value. */
public class RemoteEntry {
    public boolean enabled;
    public int code;
    public String label;
    public String value;
}
