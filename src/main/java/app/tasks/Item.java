// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import java.util.ArrayList;

public class Item extends BaseOverlay {
    public final ArrayList images = new ArrayList();
}
