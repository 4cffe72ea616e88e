// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import choices.AdChoicesData;

public class DialogHelper extends FeaturedItem {
    public AdChoicesData adChoices;
    public RenderOptions renderOptions;
}
