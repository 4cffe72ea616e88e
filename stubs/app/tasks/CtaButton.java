// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class CtaButton {
    public final String url;

    public CtaButton(String url) {
        this.url = url;
    }
}
