// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import app.callback.ActivityRef;

public class AdHolder {
    public CardData card;
    public AdSession session;
    public ActivityRef activityRef;
    public String source;

    public static class CardData {
        public ClickData handler;
    }

    public static class ClickData {
        public Object secondValue;
    }
}
