// Stands in for a media player internal (renamed in this tree): called members only, no work.
package app.callback2;

import android.content.Context;

import app.media.analytics.AdManager;

public class EnhanceTaskState {
    public Context context;
    public AdManager adManager;
}
