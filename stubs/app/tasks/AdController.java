// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import api.AdInfo;

public class AdController {
    public AdInfo listener;
}
