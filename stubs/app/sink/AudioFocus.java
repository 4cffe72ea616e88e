// Stands in for a media player audio sink internal (renamed in this tree): called members only, no work.
package app.sink;

public class AudioFocus {
}
