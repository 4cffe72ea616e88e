package adsdk;

import app.tasks.BaseOverlay;

/** An overlay given as an HTML page (type "html" or "mraid"). */
public class HtmlBanner extends BaseOverlay {
    public String source;
}
