/*
 * A bottom sheet whose variant chooses both its layout and how that layout is wired.
 * getLayoutResId and setUpContent both switch on the same variant, which keeps each layout matched
 * with its listeners. Variant 0 fills a list with ten entries and a year-select listener. Variant
 * 1 logs a view event and sets a title with share and later buttons, variant 2 attaches ok and
 * cancel handlers, and any other variant wires a single action button.
 */
package app.ads.callbacks;

import melbenex.photosrecovery.allrecovery.R;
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
    /**
     * The same value is read by getLayoutResId and setUpContent. An unknown value gets the action
     * layout and the action button wiring, both from the default branches.
     */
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
                return R.layout.dialog_setup_year_list;
            case 1:
                return R.layout.dialog_setup_share;
            case 2:
                return R.layout.dialog_setup_dismiss;
            default:
                return R.layout.dialog_setup_action;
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
                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.setup_year_list);
                getContext();
                // The list gets a LinearLayoutManager, and the adapter is built with code 1, given
                // ten items, and given a YearSelectListener bound to this sheet.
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
                // The same decoded text is passed as both event arguments.
                EventLogger.logViewEvent(context, eventName, eventName);
                TextView textView = (TextView) findViewById(R.id.item_title_text);
                // The title is set only when its view is found in the layout.
                if (textView != null) {
                    textView.setText(getContext().getResources().getString(R.string.setup_page_title, AppHelper.decode("", "")));
                }
                // Codes 0 and 1 tell the shared listener which of the two buttons was pressed; the
                // dismiss variant uses its listener the same way.
                findViewById(R.id.setup_share_button).setOnClickListener(new DialogShareListener(this, 0));
                findViewById(R.id.setup_share_later).setOnClickListener(new DialogShareListener(this, 1));
                return;
            case 2:
                findViewById(R.id.setup_dismiss_ok).setOnClickListener(new DialogDismissClickListener(this, 0));
                findViewById(R.id.setup_dismiss_cancel).setOnClickListener(new DialogDismissClickListener(this, 1));
                return;
            default:
                findViewById(R.id.setup_action_button).setOnClickListener(new ClickDispatcher(this, 28));
                return;
        }
    }
}
