// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package nativeads;

public class AdInfo {
    public Object infoSource;
    public AdListener2 adListener;
}
