// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package api;

public class AdInfo {
    public AdListener2 videoListener;
}
