// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.adinfo;

public class AdInfo {
    public Object config;

    public AdInfo() {
    }

    public AdInfo(Object config) {
        this.config = config;
    }
}
