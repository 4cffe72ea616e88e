// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import java.util.ArrayList;

import app.callback.TrackingEvents;

/**
 * Plain field holder over AdConfig; the two-argument constructor stores only the URL and body,
 * leaving other fields at their defaults.
 */
public class AdRequest extends AdConfig {
    public String url;
    public Object body;
    public int depth;
    public int adId;
    public String label;
    public String adUnit;
    public String fallbackId;
    public ArrayList trackers;
    public ArrayList verifications;
    public final TrackingEvents events = new TrackingEvents();
    public Object analytics;
    public Boolean allowSeek;
    public Boolean allowSkip;
    public Boolean allowTrackChange;
    public Boolean directLink;
    public Boolean openInBrowser;
    public Boolean automute;
    public Boolean autoplay;
    public Boolean logErrors;
    public float pointPercent = -1.0F;
    public int style = -1;
    public int clickArea = -1;
    public boolean doAfter;
    public int emptyResponseId = -1;
    public boolean isMidrollPoint;
    public Object multiRole;
    public String advertisingLabel;
    public final ArrayList<AdRequest> pending = new ArrayList<>();
    public final ArrayList<StatEntry> statEntries = new ArrayList<>();

    public AdRequest() {
    }

    public AdRequest(String url, Object body) {
        this.url = url;
        this.body = body;
    }
}
