package app.tasks;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;

import app.listener.YearSelectListener;

/** Turns an ad server response, or one ad of it, into content. */
public interface ScreenTask {
    ContentHolderBase parseResponse(String response, AdRequest request, ContentHolderBase existing, AdSlot slot, RequestContext requestContext, ResponseContext responseContext, ArrayList cacheCallbacks, YearSelectListener errorHandler, Context context);

    ContentHolderBase parseAd(JSONObject adJson, AdRequest request, AdSlot slot, YearSelectListener errorHandler, Context context);
}
