/*
 * A Runnable that sends a batch of stat URLs over HTTP on whatever thread runs it. For each entry
 * it prepares and validates the URL, appends the shared query parameters, and issues the request.
 * Every failure goes to the callback with code 9000 and the task id, and the loop then moves on to
 * the next entry, so a single bad stat never stops the rest.
 */
package app.tasks;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.util.CodecStringBuilder;
import com.applovin.impl.N_2;

public final class StatsSendTask implements Runnable {
    public final int taskId;
    public final StatsUrlBuilder sender;
    public final StatsCallback callback;

    public final ArrayList stats;

    public final HashMap params;

    public final Context context;

    public StatsSendTask(StatsUrlBuilder sender, ArrayList arrayList, HashMap params, StatsCallback callback, int taskId, Context context) {
        this.sender = sender;
        this.stats = arrayList;
        this.params = params;
        this.callback = callback;
        this.taskId = taskId;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Acts as a null check: it throws a NullPointerException before any request is sent when
        // sender is null.
        this.sender.getClass();
        // A single client is reused for every entry in the batch.
        HttpClient login = new HttpClient();
        ArrayList stats = this.stats;
        Iterator it = stats.iterator();
        while (it.hasNext()) {
            StatEntry stat = (StatEntry) it.next();
            StatsUrlBuilder.prepareStat(stat);
            String url = StatsUrlBuilder.getValidUrl(stat.url, stat.needDecode);
            String statType = stat.type;
            int i = this.taskId;
            String statUrl = stat.url;
            if (url == null) {
                // A URL that fails validation is reported and skipped without any request being
                // made.
                this.callback.reportError(i, 0, 9000, N_2.r("getValidUrl is null, statType=", statType, ", needDecode=").append(stat.needDecode).append(", statUrl=").append(statUrl).toString());
            } else {
                HashMap params = this.params;
                if (params != null && !params.isEmpty()) {
                    Uri.Builder builder = new Uri.Builder();
                    for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                        builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                    }
                    // A builder with only query parameters renders as "?k=v&...". For example,
                    // {a=1} appends "?a=1" to the validated URL.
                    url = CodecStringBuilder.builderOf(url).append(builder.build().toString()).toString();
                }
                // The result's updateState field is read as the HTTP status code. Anything other
                // than exactly 200, including other 2xx codes, counts as a failure.
                int responseCode = login.execute(this.context.getApplicationContext(), url, null, null).updateState;
                if (responseCode != 200) {
                    this.callback.reportError(i, 0, 9000, "send failed: responseCode=" + responseCode + ", statType=" + statType + ", needDecode=" + stat.needDecode + ", statUrl=" + statUrl);
                }
            }
        }
    }
}
