// Stands in for a library internal (renamed in this tree): called members only, no work.
package builders;

public class ComponentBuilder {
    public ComponentBuilder(int kind) {
    }
}
