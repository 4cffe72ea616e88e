// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class CompanionBanner extends CustomView {
    public int width;
    public int height;
    public String staticResource;
    public String htmlResource;
}
