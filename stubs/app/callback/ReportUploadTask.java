// Stands in for a crash reporter internal (renamed in this tree): called members only, no work.
package app.callback;

public class ReportUploadTask {
    public CrashReportController controller;
}
