// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

public class ErrorReport {
    public final String name;
    public String reason;
    public String description;
    public String errorType;
    public String adId;
    public String slotId;
    public int respCode;
    public String adUrl;
    public String adSize;

    private ErrorReport(String name) {
        this.name = name;
    }

    public static ErrorReport create(String name) {
        return new ErrorReport(name);
    }

    public void send(Context context) {
    }

    public String params;

    public ErrorReport(String name, String errorType) {
        this.name = name;
        this.errorType = errorType;
    }

    public void submit(Context context) {
    }
    public String adUnit;
    public String placement;
}
