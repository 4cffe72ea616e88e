// Stands in for a media player internal (renamed in this tree): called members only, no work.
package app.callback2;

public interface ResponseCallback {
}
