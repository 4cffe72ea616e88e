package app.adstatus;

/** Why an ad did not load. */
public interface AdResult {
    String getMessage();
}
