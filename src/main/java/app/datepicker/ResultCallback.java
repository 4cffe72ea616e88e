/*
 * Receives a mode on status change and per-page item progress counts.
 */
package app.datepicker;

public interface ResultCallback {
     void onStatusChanged(int mainTab);
     void onItemProgress(int pageIndex, long totalItems);
}
