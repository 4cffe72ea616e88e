package androidx.appcompat.app.f;

import android.content.Intent;
import android.os.Bundle;

import app.config.FeedbackConfig;
import app.reason.ReasonType;
import feedback.FeedbackPage;

import java.util.ArrayList;

/**
 * The feedback form opened by FeedbackLauncher: reads its extras (mail address, package, where it
 * was opened from) and gives the form its reasons and photo limit.
 */
public final class FeedbackActivity extends FeedbackPage {
    // tags of the reasons, by index, as the submit events name them
    public static final String[] REASON_TAGS = {"Suggestions", "Bugs", "Support more file types", "Others"};
    public static final int MAX_PHOTOS = 3;

    public FeedbackConfig config;
    public FeedbackConfig A;
    public String email = "";
    public String authority = "";
    public String appTag = "";
    public String feedbackTag = "";
    public Integer selectedCode;
    public ArrayList<String> languageRegions;
    public boolean feedbackDialogShown;
    public boolean sending;
    public boolean resultDelivered;
    public boolean resultPending;

    public static String reasonTag(ReasonType reason) {
        int index = reason.getIndex();
        return index >= 0 && index < REASON_TAGS.length ? REASON_TAGS[index] : reason.getContent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String mail = intent.getStringExtra("es_fe");
        email = mail != null ? mail : "";
        String pkg = intent.getStringExtra("es_pa");
        appTag = pkg != null ? pkg : getPackageName();
        languageRegions = intent.getStringArrayListExtra("es_lr");
        if (intent.hasExtra("ei_o")) {
            selectedCode = intent.getIntExtra("ei_o", 0);
        }
        feedbackTag = String.valueOf(intent.getIntExtra("ei_where", 0));
        // photos are shared through the FileProvider of the package
        authority = getPackageName();
        config = new FeedbackConfig();
        config.maxPhotos = MAX_PHOTOS;
        config.maxImages = MAX_PHOTOS;
        A = config;
        ArrayList<ReasonType> reasons = new ArrayList<>();
        for (int i = 0; i < REASON_TAGS.length; i++) {
            reasons.add(new ReasonType(i, REASON_TAGS[i], false));
        }
        setReasons(reasons);
        setReasonSelection(new ArrayList<>());
        setPhotoPaths(new ArrayList<>());
        super.onCreate(savedInstanceState);
    }
}
