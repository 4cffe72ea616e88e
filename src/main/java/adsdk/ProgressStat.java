package adsdk;

/** A stat sent once a video reaches a time point, or a percentage when the time is not set (-1). */
public class ProgressStat {
    public float time = -1.0f;
    public float percent = -1.0f;
    public String url;
}
