/*
 * Shows a list of setup rows for WhatsApp recovery together with a continue button. The rows are
 * reloaded on a background executor through BackgroundTask kind 17 after binding, on resume when
 * rows already exist, and after a storage grant comes back. refreshButtonState enables the button
 * only when every row is selected, and when isProUser is set it opens the recovery screen by
 * itself. Three flags survive recreation through the saved-state bundle.
 */
package app.recovery.ui;

import app.text.TextDecoder;
import static app.text.TextDecoder.decodeText;

import app.tasks.ForwardingHandler;
import app.tasks.TaggedHolder;
import app.dialog.HighlightDialog;
import app.dialog.MessageHandler;
import app.task.BackgroundTask;
import app.config.RemoteConfig;
import app.analytics.AppConfig;
import app.analytics.EventLogger;
import app.ui.AppContextHolder;
import app.cleanup.AppExecutors;
import app.melbenex.storage.StorageHelper;
import app.list.ToolListAdapter;
import app.tools.ResultWrapper;
import ads2.ClickGuard;
import ads2.ServiceAction;
import app.permission.PermissionRequester;
import app.ui.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.WhatsAppRecoveryActivity;

public class WhatsAppRecoveryFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    public boolean isProUser;
    public RecyclerView recyclerView;
    public ToolListAdapter adapter;
    public TextView continueButton;
    /**
     * Any messages still queued on this handler are dropped in onDestroyView.
     */
    public final MessageHandler refreshHandler = new MessageHandler(this, 20);


    public boolean isFirstScan;
    public boolean isDialogShown;
    public boolean isPermissionGranted;


    @Override
    public int getLayoutResId() {
        return ads2.AppHelper.isTallScreen(getContext()) ? R.layout.fragment_wa_recovery2 : R.layout.fragment_wa_recovery4;
    }

    @Override
    public void initView() {
        // Read from the remote config flag. When set, the button is hidden and a full selection
        // opens the recovery screen automatically.
        isProUser = RemoteConfig.getInstance().isWaGuideCompleted;
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv_tool_container);
        continueButton = (TextView) getView().findViewById(R.id.btn_continue);
        TextView subtitleView = (TextView) getView().findViewById(R.id.tv_subtitle);
        Object[] formatArgs = {AppContextHolder.getAppString(R.string.txt_whatsapp)};
        String format = AppContextHolder.getAppContext().getString(R.string.txt_select_result, formatArgs);
        subtitleView.setText(format);

        if (isProUser) {
            continueButton.setVisibility(View.GONE);
        } else {
            continueButton.setVisibility(View.VISIBLE);
        }

        // Button clicks go to ClickDispatcher kind 2.
        continueButton.setOnClickListener(new ClickDispatcher(this, 2));
    }

    /**
     * Rows [selected, unselected] give false and a disabled button. An empty list leaves
     * allSelected true, so the button is enabled.
     */
    public static void refreshButtonState(WhatsAppRecoveryFragment fragment) {
        boolean allSelected = true;

        for (Object row : fragment.adapter.items) {
            ResultWrapper rw = (ResultWrapper) row;
            if (!rw.selected) {
                allSelected = false;
                break;
            }
        }

        fragment.continueButton.setEnabled(allSelected);

        // Logs only when ads can show and ClickGuard reports false for this fragment's hash with a
        // 200 ms window, which limits how often the event repeats.
        if (allSelected && ads2.AppHelper.canShowAds() && !ClickGuard.allowClick(fragment.hashCode(), 200L)) {
            String eventKey = AppConfig.getKeyPrefix().concat(decodeText("", ""));
            String suffix = fragment.isProUser ? decodeText("", "") : decodeText("", "");
            EventLogger.logDefault(fragment.getContext(), eventKey, eventKey + suffix);
        }

        // With isProUser set, the button stays hidden, so a full selection moves on here instead.
        if (fragment.isProUser && allSelected) {
            fragment.openRecoveryScreen();
        }
    }

    public void setupRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ToolListAdapter();
        // Row events from the adapter go through ForwardingHandler 29.
        adapter.host = new ForwardingHandler(this, 29);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void bindListeners() {
        // The adapter must exist before the background task fills it, so setup runs first.
        setupRecyclerView();
        AppExecutors.executor.execute(new BackgroundTask(this, 17));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Each flag defaults to false when its key is absent. The flags are read in the same
            // order they are written below.
            isFirstScan = savedInstanceState.getBoolean(decodeText("", ""), false);
            isDialogShown = savedInstanceState.getBoolean(decodeText("", ""), false);
            isPermissionGranted = savedInstanceState.getBoolean(decodeText("", ""), false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(decodeText("", ""), isFirstScan);
        outState.putBoolean(decodeText("", ""), isDialogShown);
        outState.putBoolean(decodeText("", ""), isPermissionGranted);
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from a settings page while the rows show: they follow what was granted there
        if (adapter != null && !adapter.items.isEmpty()) {
            AppExecutors.executor.execute(new BackgroundTask(this, 17));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void openRecoveryScreen() {
        // Skips the switch when the activity is gone. The host is finished after the start, so
        // back does not return to it.
        if (!ads2.AppHelper.isActivityGone(getActivity())) {
            startActivity(new Intent(getActivity(), WhatsAppRecoveryActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 903) {
            // With no returned URI, the step that keeps the grant is skipped, but the access check
            // still runs.
            if (data != null && data.getData() != null) {
                if (getContext() == null) {
                    return;
                }

                String[] scanPaths = StorageHelper.scanPaths;
                // Expects scanPaths to hold at least five entries; fewer would throw
                // ArrayIndexOutOfBoundsException here.
                if (data.getData().toString().contains(scanPaths[0]) || data.getData().toString().contains(scanPaths[1]) || data.getData().toString().contains(scanPaths[2]) || data.getData().toString().contains(scanPaths[3]) || data.getData().toString().contains(scanPaths[4])) {
                    try {
                        // The mask keeps only the read and write bits, the only flags
                        // takePersistableUriPermission accepts.
                        getContext().getContentResolver().takePersistableUriPermission(data.getData(), (data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)));
                    } catch (Exception e) {
                        // keeping the grant is optional; failures are ignored
                    }
                }
            }

            if (!StorageHelper.hasFullStorageAccess(getContext())) {
                // While access is still missing, a warning shows only when the user returned with
                // RESULT_OK. A cancelled picker returns silently.
                if (Activity.RESULT_OK == resultCode) {
                    ads2.AppHelper.showIconToast(getContext(), ServiceAction.warningType, AppContextHolder.getAppString(R.string.txt_grant_need_files));

                    Context context = getContext();
                    int sourceId = AppConfig.sourceId;
                    String eventName = decodeText("", "");
                    EventLogger.logDefault(context, eventName, eventName);
                }
                return;
            }


            // Full access is now present, so the rows reload to reflect it.
            AppExecutors.executor.execute(new BackgroundTask(this, 17));

            Context context = getContext();
            int sourceId = AppConfig.sourceId;
            String eventName = decodeText("", "");
            EventLogger.logDefault(context, eventName, eventName);

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 12) {
            // An empty result array, such as from an interrupted request, is ignored.
            if (grantResults.length > 0) {
                // A result of 0 is PERMISSION_GRANTED, and it is logged only while
                // isPermissionGranted is false.
                if (grantResults[0] == 0) {
                    if (!isPermissionGranted) {
                        Context context = getContext();
                        int sourceId = AppConfig.sourceId;
                        String eventName = decodeText("", "");
                        EventLogger.logDefault(context, eventName, eventName);
                    }
                } else {
                    if (getActivity() == null) {
                        return;
                    }

                    // On denial, the permission is checked again. If it is still missing, a dialog
                    // is shown, kept in permissionDialog, with TaggedHolder 28 as its confirm
                    // listener.
                    if (!PermissionRequester.hasPermission(getActivity(), decodeText("", ""))) {
                        if (getActivity() != null) {
                            permissionDialog = new HighlightDialog(getActivity(), true);
                            permissionDialog.confirmListener = new TaggedHolder(this, 28);
                            ads2.AppHelper.showDialogSafely(getActivity(), permissionDialog);
                        }
                    }
                }
            }
        }
    }

    public HighlightDialog permissionDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message, so no queued refresh runs
        // against the destroyed view.
        refreshHandler.removeCallbacksAndMessages(null);
    }
}
