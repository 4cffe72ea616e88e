/*
 * Shows a vertical list of labelled entries, each tied to an integer code, and handles results
 * returned to this screen by request code. The list is built once in initViews and handed to an
 * OptionAdapter whose callback, a MediaCodecWrapper, holds a reference back to this activity, so
 * item events can reach it. initViews needs the layout from getLayoutId to be in place, because it
 * looks up the list and the back arrow by id, and a missing view would make the calls on it fail.
 * Two static helpers build ScanResultItem sample data with fixed field values. onActivityResult
 * makes the URI grant persistent for request codes 600 and 501, and calls a follow-up for 500 and
 * 600.
 */
package melbenex.photosrecovery.allrecovery.debugmodule;

import app.color.ClickDispatcher;

import app.storage.ScanResultItem;

import app.ads.callbacks.OptionAdapter;
import app.ads.callbacks.NamedItem;

import app.dialog.PercentDialog;
import app.dialog.InfoDialog;
import app.dialog.StatusDialog;
import app.dialog.FullScreenDialog;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads2.AppHelper;

import melbenex.photosrecovery.allrecovery.R;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.ResultPreviewDialog;

import app.analytics4.StringFormatter;

import app.measurement.lifecycle.MediaCodecWrapper;

import ads.model.BaseStorageActivity;

public class TestSelmeVioActivity extends BaseStorageActivity {

    public static final int DEFAULT_CODE = 0;
    public PercentDialog scanTask;
    public StatusDialog resultHolder;
    public InfoDialog deleteTask;
    public FullScreenDialog progressTracker;
    public ResultPreviewDialog controller;

    /**
     * The views that initViews looks up by id, recyclerView and back_arrow, must exist in this
     * layout.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.test_fragment;
    }

    /**
     * Nothing is loaded here; all list content is built in initViews.
     */
    @Override
    public final void loadData() {

    }

    @Override
    public final void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // The dispatcher gets this activity and the code 8, so its handling for that code decides
        // what a tap on the back arrow does.
        findViewById(R.id.back_arrow).setOnClickListener(new ClickDispatcher(this, 8));

        // A RecyclerView lays out no rows without a layout manager; LinearLayoutManager gives one
        // vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Insertion order is display order, and the codes are not sorted: 305 comes before 300,
        // and 7 sits among the 300s. The value -4 recurs between runs of other codes and is the
        // only code that appears more than once. No other code in this list repeats.
        List<NamedItem> dataList = new ArrayList<>();
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), -4));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 900));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), -4));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 1000));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 1001));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 1002));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), -4));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 800));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 801));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), -4));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 600));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 601));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), -4));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 400));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 401));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 402));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 403));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 404));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 405));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 406));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 407));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 408));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 409));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 410));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 411));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 412));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 413));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 414));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 415));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 416));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 417));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 418));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), -4));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 100));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 101));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 102));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 103));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 104));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 105));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 106));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 107));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), -4));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 0));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 1));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 2));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 3));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 4));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 5));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 8));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 9));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 10));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 11));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 12));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 13));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 14));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), -4));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 305));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 306));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 310));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 311));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 300));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 302));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 303));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 304));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 312));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 313));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 7));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 307));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 308));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 309));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), -4));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 6));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 16));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 17));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 19));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 22));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 24));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 25));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 26));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 200));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 201));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 20));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 202));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 203));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 204));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 205));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 206));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 207));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 208));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), -4));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 21));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 27));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 28));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 15));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 29));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 30));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 31));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 32));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 33));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 34));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 35));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 36));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 37));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 38));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 39));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 40));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 41));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 42));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 43));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 44));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), -4));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 23));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 500));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 501));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 502));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 503));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 504));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), -4));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 700));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 701));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 703));
        dataList.add(new NamedItem(AppHelper.decodeText("", ""), 704));

        // The adapter's items field is given the list object itself, not a copy. The addAll on the
        // next lines therefore still fills the list the adapter reads, even though it runs after
        // the assignment.
        OptionAdapter deleteAllData = new OptionAdapter(0);
        ArrayList<NamedItem> adapterData = new ArrayList<>();
        deleteAllData.items = adapterData;
        adapterData.addAll(dataList);
        // host must point back to this activity before the wrapper becomes the adapter's callback,
        // so events routed through the callback have an activity to act on.
        MediaCodecWrapper viewHolder = new MediaCodecWrapper();
        viewHolder.host = TestSelmeVioActivity.this;
        deleteAllData.callback = viewHolder;
        // The adapter is attached last, after its items and callback are set, so the first bind
        // already sees the full list and a callback.
        recyclerView.setAdapter(deleteAllData);

    }

    /**
     * Builds ten items, for i from 0 to 9. Name and path are each a decoded text with the index
     * appended, so the ten items differ only in that trailing number: for i = 3 the StringBuilder
     * holds the text followed by "3" before it goes to StringFormatter.concat.
     */
    public static ArrayList<ScanResultItem> createSampleFileList(TestSelmeVioActivity activity) {
        ArrayList<ScanResultItem> result = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ScanResultItem num = new ScanResultItem();
            // Every item gets the same createdTime and modifiedTime, so ordering the list by
            // either time cannot tell the items apart.
            num.createdTime = 89898878;
            num.name = StringFormatter.concat(new StringBuilder().append(AppHelper.decodeText("", "")).append(i), "", "");
            num.path = StringFormatter.concat(new StringBuilder().append(AppHelper.decodeText("", "")).append(i), "", "");
            // extension and folderName are the same for all ten items; only name and path carry
            // the index.
            num.extension = AppHelper.decodeText("", "");
            num.folderName = AppHelper.decodeText("", "");
            num.modifiedTime = 100000L;
            result.add(num);
        }
        return result;
    }


    /**
     * Returns one item with sizeLimit, both times, name and path set. Unlike the list helper, it
     * does not set extension or folderName, so those keep ScanResultItem's defaults.
     */
    public static ScanResultItem createSampleFile() {
        ScanResultItem testFile = new ScanResultItem();
        testFile.sizeLimit = 100000;
        testFile.createdTime = 89898878;
        testFile.name = AppHelper.decodeText("", "");
        testFile.path = AppHelper.decodeText("", "");
        testFile.modifiedTime = 100000L;
        return testFile;
    }

    /**
     * Only request codes 500, 600 and 501 are handled; any other code does nothing beyond the
     * super call. resultCode is never checked, so each branch runs whatever result the other
     * activity reported.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first, so the base class sees every result, including ones this
        // method ignores or returns early from.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 500) {
            // For 500, the follow-up call runs with false without looking at the returned intent,
            // so it runs even when data is null.
            com.bumptech.glide.c_2.m(TestSelmeVioActivity.this, false);
        } else if (requestCode == 600) {
            // An intent with no URI ends handling here, before the grant and the follow-up call.
            // Without this guard, getData() would hand a null URI to the content resolver.
            if (data == null || data.getData() == null) {
                return;
            }
            // The mask keeps only the read and write grant bits from the returned flags, the modes
            // that takePersistableUriPermission takes. For example, flags holding both bits plus
            // others pass on only the two grant bits. Making the grant persistent lets the URI
            // stay usable after this activity is gone.
            getContentResolver().takePersistableUriPermission(data.getData(), data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            // For 600, the same follow-up call as for 500 runs, but only after the grant has been
            // made persistent.
            com.bumptech.glide.c_2.m(TestSelmeVioActivity.this, false);
        } else if (requestCode == 501) {
            // Code 501 uses the same null guard as 600, so a result without a URI is dropped.
            if (data == null || data.getData() == null) {
                return;
            }
            // For 501, the grant is made persistent the same way as for 600, but no follow-up call
            // comes after it.
            getContentResolver().takePersistableUriPermission(data.getData(), data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        }
    }
}
