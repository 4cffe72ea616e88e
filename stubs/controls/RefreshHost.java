// Stands in for a media-player or Material internal (renamed in this tree): called members only, no work.
package controls;

public class RefreshHost {
    public Refresher refresher;
}
