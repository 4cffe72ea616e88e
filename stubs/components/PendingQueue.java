// Stands in for a library internal (renamed in this tree): called members only, no work.
package components;

import java.util.ArrayList;
import java.util.List;

public class PendingQueue {
    public List<Object> values;
    public final List<Object> pending = new ArrayList<>();
}
