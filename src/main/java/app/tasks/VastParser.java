package app.tasks;

import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

import app.chatstore.AnalyticsManager;

/** Reads a VAST document: the ads it holds, their trackings, and a wrapper's follow-up request. */
public class VastParser {
    public final AdSlot slot;
    public final AdRequest request;
    public final ArrayList ads = new ArrayList();
    public final ArrayList trackers = new ArrayList();
    public final ArrayList verifications = new ArrayList();
    public final ArrayList impressions = new ArrayList();
    public final ArrayList extraEvents = new ArrayList();
    public boolean isWrapper;
    public AdRequest nextRequest;
    public AnalyticsManager analytics;
    public String defaultId = "";

    public VastParser(AdSlot slot, AdRequest request) {
        this.slot = slot;
        this.request = request;
        this.analytics = (AnalyticsManager) request.analytics;
    }

    /** The current event; Integer.MIN_VALUE when the parser fails. */
    public static int nextEvent(XmlPullParser parser) {
        try {
            return parser.getEventType();
        } catch (Throwable e) {
            return Integer.MIN_VALUE;
        }
    }

    /** Moves to the next event. */
    public static int advance(XmlPullParser parser) {
        try {
            return parser.next();
        } catch (Throwable e) {
            return Integer.MIN_VALUE;
        }
    }

    /** Moves to the next child of the current element: START_TAG (2), or END_TAG (3) at its end. */
    public static int nextChild(XmlPullParser parser) {
        try {
            int event = parser.next();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            return event;
        } catch (Throwable e) {
            return Integer.MIN_VALUE;
        }
    }

    /** The element's text, trimmed; the parser ends on its end tag. */
    public static String readText(XmlPullParser parser) {
        try {
            String text = parser.nextText();
            return text == null ? null : text.trim();
        } catch (Throwable e) {
            return null;
        }
    }

    /** Skips the current element and all it holds. */
    public static void skipElement(XmlPullParser parser) {
        try {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                return;
            }
            int depth = 1;
            while (depth != 0) {
                int event = parser.next();
                if (event == XmlPullParser.END_DOCUMENT) {
                    return;
                }
                if (event == XmlPullParser.START_TAG) {
                    depth++;
                } else if (event == XmlPullParser.END_TAG) {
                    depth--;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public void parseImpression(XmlPullParser parser) {
        String url = readText(parser);
        if (!TextUtils.isEmpty(url)) {
            impressions.add(new TrackingEntry("impression", url));
        }
    }

    public void parseCreatives(XmlPullParser parser) {
        skipElement(parser);
    }

    public void parseExtensions(XmlPullParser parser) {
        skipElement(parser);
    }

    public void parseVerifications(XmlPullParser parser) {
        skipElement(parser);
    }

    /** Gives the ad a tracking of the event. */
    public void addTracking(String event, String url, VastAd ad) {
        StatEntry stat = new StatEntry();
        stat.type = event;
        stat.url = url;
        ArrayList list = new ArrayList();
        list.add(stat);
        ad.events.addAll(list);
    }
}
