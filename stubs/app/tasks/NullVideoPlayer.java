// Stands in for an ad SDK internal (renamed in this tree): the player used when none can play.
package app.tasks;

public class NullVideoPlayer extends VideoPlayer {
}
