/*
 * Reads the deleted count and a file type code from the starting intent and shows them, the type
 * as a localized name. initViews counts each opening in a static field and wires the back and home
 * buttons; loadData then fills in the text. Both buttons finish the page. Only back sets
 * RESULT_OK, so the caller gets RESULT_CANCELED when home was pressed.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ads.model.BaseStorageActivity;
import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.R;

/**
 * Shown after files were deleted from a result list: how many, of which type; back returns to the
 * list (request 104), home to the main page.
 */
public class MediaDeleteFinishActivity extends BaseStorageActivity implements View.OnClickListener {
    // how often the page was opened in this process
    public static int openCount;
    public View adContainer;
    public TextView countView;
    public TextView typeView;
    public int deletedCount;
    public int fileType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_delete_finish;
    }

    @Override
    public void initViews() {
        openCount++;
        adContainer = findViewById(R.id.adContainer);
        countView = findViewById(R.id.tvCount);
        typeView = findViewById(R.id.tvType);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivHome).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            // With no intent or no extras, the count is 0 and the type is 2, which shows as
            // photos.
            deletedCount = intent.getIntExtra(AppHelper.decodeText("", ""), 0);
            fileType = intent.getIntExtra(AppHelper.decodeText("", ""), 2);
        }
        showResult();
    }

    public void showResult() {
        countView.setText(String.valueOf(deletedCount));
        typeView.setText(typeName(fileType));
    }

    public String typeName(int type) {
        // Codes 1 and 6 both read as video; any unlisted code, 2 included, reads as photos.
        switch (type) {
            case 1:
            case 6:
                return getString(R.string.video);
            case 3:
                return getString(R.string.audio);
            case 8:
                return getString(R.string.documents);
            default:
                return getString(R.string.photos);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivHome) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity in the task,
            // finishing the pages above it and handing the intent to that instance instead of
            // making a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }
}
