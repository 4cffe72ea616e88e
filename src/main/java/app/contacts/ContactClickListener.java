/*
 * Handles taps on a contact row's buttons, choosing a branch by the action number from
 * ContactAdapter: 0 starts a chooser titled with share_contact whose extra holds the name, a
 * separator and the number, and any other value starts a chooser for an intent whose data is a
 * prefix plus the number with a pattern's matches removed. Both branches ignore taps that
 * ClickGuard.isFastClick flags for the view's id and log an analytics event afterwards.
 */
package app.contacts;

import melbenex.photosrecovery.allrecovery.R;
import app.tasks.AdManager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import melbenex.photosrecovery.allrecovery.manager.contact.ContactModel;

import ads2.ClickGuard;
import ads2.AppHelper;
import app.analytics.AnalyticsConstants;

public final class ContactClickListener implements View.OnClickListener {
    /**
     * 0 selects the share branch; any other value, 1 from ContactAdapter, selects the
     * number-intent branch.
     */
    public final int action;
    public final ContactAdapter adapter;
    public final ContactModel contact;

    public ContactClickListener(ContactAdapter contactAdapter, ContactModel contactModel, int i) {
        this.action = i;
        this.adapter = contactAdapter;
        this.contact = contactModel;
    }

    @Override
    public final void onClick(View view) {
        ContactModel contactModel = this.contact;
        ContactAdapter contactAdapter = this.adapter;
        switch (this.action) {
            case 0: {
                // Share the contact's name and number
                Context context = contactAdapter.context;
                if (!ClickGuard.isFastClick(view.getId())) {
                    String name = contactModel.getName();
                    String mobileNumber = contactModel.getFirstMobileNumber();
                    String encoded = AppHelper.decodeText("", "");
                    StringBuilder sb = new StringBuilder();
                    sb.append(name);
                    sb.append(encoded);
                    sb.append(mobileNumber);
                    String contactInfo = sb.toString();
                    // A failure to start the chooser is swallowed, so the AdManager action and the
                    // analytics event below still run.
                    try {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(AppHelper.decodeText("", ""));
                        shareIntent.setType(AppHelper.decodeText("", ""));
                        shareIntent.putExtra(AppHelper.decodeText("", ""), contactInfo);
                        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_contact)));
                    } catch (Exception ignored) {
                    }
                    AdManager.getInstance(context).onAction();
                    int i = AnalyticsConstants.counter;
                    String encoded2 = AppHelper.decodeText("", "");
                    AnalyticsConstants.logEvent(context, encoded2, encoded2);
                }
                return;
            }
            default: {
                // Open the dialer with the contact's number
                if (!ClickGuard.isFastClick(view.getId())) {
                    String phone = contactModel.getFirstMobileNumber();
                    int type = ContactSyncUtils.syncState;
                    Intent intent = new Intent(AppHelper.decodeText("", ""));
                    intent.setData(Uri.parse(AppHelper.decodeText("", "")
                            + phone.replaceAll(AppHelper.decodeText("", ""), "")));
                    Intent chooser = Intent.createChooser(intent, AppHelper.decodeText("", ""));
                    Context context = contactAdapter.context;
                    // This call is not wrapped in try, so an exception from it reaches the caller
                    // and the analytics event is skipped.
                    context.startActivity(chooser);
                    int num = AnalyticsConstants.counter;
                    String type2 = AppHelper.decodeText("", "");
                    AnalyticsConstants.logEvent(context, type2, type2);
                }
                return;
            }
        }
    }
}
