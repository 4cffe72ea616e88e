// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class ShoppableItem {
    public final int kind;

    public ShoppableItem(int kind) {
        this.kind = kind;
    }
}
