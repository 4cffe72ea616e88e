// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class AdConfig {
    public String slotId;
    public String fallbackSlotId;
    public int styleOverride;
    public Boolean allowBackButton;
    public Boolean autoMute;
    public Boolean autoPlay;
    public Boolean allowClose;
    public Boolean hasPause;
    public Boolean allowReplay;
    public float allowCloseDelay = -1.0F;
    public float point = -1.0F;
    public float pointP = -1.0F;
}
