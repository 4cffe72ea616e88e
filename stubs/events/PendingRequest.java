// Stands in for a media player internal (renamed in this tree): called members only, no work.
package events;

public class PendingRequest {
}
