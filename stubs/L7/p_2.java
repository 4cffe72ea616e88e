// Stands in for a media-player track-selection internal (renamed in this tree): called members only, no work.
package L7;

public class p_2 {
    public android.widget.PopupWindow l;
}
