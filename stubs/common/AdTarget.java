// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package common;

public class AdTarget {
    public String id;

    public app.tasks.AdSession2 createEvent(String type) {
        return new app.tasks.AdSession2();
    }
}
