// Stands in for a media player's item info (an SDK internal, renamed in this tree).
package app.player;

public class ItemInfo {
    public int index;
}
