// Stands in for a media-player or Material internal (renamed in this tree): called members only, no work.
package textinput;

public class ExpandableIconDelegate {
    public void setExpanded(boolean expanded) {
    }
}
