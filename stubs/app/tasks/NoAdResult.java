// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import app.adstatus.AdResult;

public class NoAdResult implements AdResult {
    public final int code;
    public final String message;

    public NoAdResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
