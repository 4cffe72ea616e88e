// Stands in for a media-player or Material internal (renamed in this tree): called members only, no work.
package app.tasks;

public interface ControllablePlayer {
    boolean isCommandAvailable(int command);
}
