package app.ads.callbacks;

import app.tasks.ClickDispatcher;
import app.dialog.DialogShareListener;
import app.dialogs.DialogDismissClickListener;
import ads2.AppHelper;
import app.analytics.AppConfig;
import app.analytics.EventLogger;
import app.ui.BottomSheetDialogBase;
import picker.YearSelectListener;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class SetupPageView extends BottomSheetDialogBase {
    public final int variant;

    public SetupPageView(Context context, int variant) {
        super(context);
        this.variant = variant;

    }

    private final void setupHeader() {
    }

    private final void setupFooter() {
    }

    private final void setupEmpty() {
    }

    private final void setupBadge() {
    }

    @Override
    public final int getLayoutResId() {
        switch (this.variant) {
            case 0:
                return 2131558804;
            case 1:
                return 2131558572;
            case 2:
                return 2131558567;
            default:
                return 2131558575;
        }
    }

    @Override
    public final void initViews() {
        switch (this.variant) {
            default:
                return;
        }
    }

    @Override
    public final void setUpContent() {
        switch (this.variant) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) findViewById(2131363208);
                getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                OptionAdapter adapter = new OptionAdapter(1);
                adapter.items = Arrays.asList(AppHelper.decode("", ""), AppHelper.decode("", ""), AppHelper.decode("", ""), AppHelper.decode("", ""), AppHelper.decode("", ""), AppHelper.decode("", ""), AppHelper.decode("", ""), AppHelper.decode("", ""), AppHelper.decode("", ""), AppHelper.decode("", ""));
                adapter.data = new YearSelectListener(this);
                recyclerView.setAdapter(adapter);
                return;
            case 1:
                Context context = getContext();
                int configValue = AppConfig.value;
                String eventName = AppHelper.decode("", "");
                EventLogger.logViewEvent(context, eventName, eventName);
                TextView textView = (TextView) findViewById(2131363565);
                if (textView != null) {
                    textView.setText(getContext().getResources().getString(2131951682, AppHelper.decode("", "")));
                }
                findViewById(2131363629).setOnClickListener(new DialogShareListener(this, 0));
                findViewById(2131363628).setOnClickListener(new DialogShareListener(this, 1));
                return;
            case 2:
                findViewById(2131363365).setOnClickListener(new DialogDismissClickListener(this, 0));
                findViewById(2131363367).setOnClickListener(new DialogDismissClickListener(this, 1));
                return;
            default:
                findViewById(2131363640).setOnClickListener(new ClickDispatcher(this, 28));
                return;
        }
    }
}
