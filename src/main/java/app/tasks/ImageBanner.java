// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import java.util.ArrayList;

public class ImageBanner extends Banner {
    public final ArrayList portraitImages = new ArrayList();
    public final ArrayList landscapeImages = new ArrayList();
}
