/*
 * Filters a contact or file list by a search query, on one of four screens chosen by the type
 * given at construction. performFiltering copies the owner's full list and keeps the entries whose
 * name contains the query; on two of the screens, a match on the first mobile number also counts.
 * It returns the matches with their count. publishResults then puts that list into the owner's
 * adapter and, on some screens, switches between the empty view and the content view. Filter runs
 * performFiltering on a worker thread and publishResults on the main thread, so only
 * publishResults touches views.
 */
package app.selmevio;

import android.text.TextUtils;
import android.widget.Filter;

import app.util.ListUtils;
import app.recovery.ui.ContactsFragment;
import app.storage.ScanResultItem;
import com.android.lib.libbase.zjuibase.SelectableItem;
import melbenex.photosrecovery.allrecovery.manager.contact.ContactModel;
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity;
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity;

import java.util.ArrayList;
import java.util.List;

public final class SearchFilter extends Filter {
    public final int actionType;

    public final Object owner;

    public SearchFilter(Object obj, int type) {
        actionType = type;
        owner = obj;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        switch (actionType) {
            case 0: {
                FilterResults filterResults = new FilterResults();
                // Copies the source list so the scan works on a snapshot, even if the activity
                // replaces or changes its list while filtering runs.
                ArrayList contacts = new ArrayList<>(((BackupListDetailActivity) owner).contacts);
                ArrayList matches = new ArrayList<>();
                if (ListUtils.isNotEmpty(contacts)) {
                    for (ContactModel model : (ArrayList<ContactModel>) contacts) {
                        // A null or empty query matches nothing, so the result is an empty list
                        // rather than the full list.
                        if (charSequence != null && charSequence.length() > 0) {
                            String mobileNumber = model.getFirstMobileNumber();
                            String name = model.getName();
                            String query = charSequence.toString().toLowerCase();
                            // Name matching ignores case. The phone number is matched as stored,
                            // and only the query is lowercased. For example, query "ann" matches
                            // the name "Anna", and "555" matches any number that contains 555.
                            if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(query)
                                    || !TextUtils.isEmpty(mobileNumber) && mobileNumber.contains(query)) {
                                matches.add(model);
                            }
                        }
                    }
                }
                filterResults.values = matches;
                filterResults.count = matches.size();
                return filterResults;
            }
            case 1: {
                FilterResults filterResults = new FilterResults();
                ArrayList items = new ArrayList<>(((BaseFileListActivity) owner).allItems);
                ArrayList matches = new ArrayList<>();
                if (ListUtils.isNotEmpty(items)) {
                    for (SelectableItem item : (ArrayList<SelectableItem>) items) {
                        // Only ScanResultItem entries carry a name, so headers and other kinds of
                        // item never match.
                        if (charSequence != null && charSequence.length() > 0 && item instanceof ScanResultItem) {
                            String name = ((ScanResultItem) item).name;
                            // Both sides are lowercased here, so the match ignores case.
                            if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                matches.add(item);
                            }
                        }
                    }
                }
                filterResults.values = matches;
                filterResults.count = matches.size();
                return filterResults;
            }
            case 2: {
                FilterResults filterResults = new FilterResults();
                ArrayList contacts = new ArrayList<>(((ContactDeletedActivity) owner).contacts);
                ArrayList matches = new ArrayList<>();
                if (ListUtils.isNotEmpty(contacts)) {
                    for (ContactModel model : (ArrayList<ContactModel>) contacts) {
                        // The same empty-query rule applies; this screen matches by name only and
                        // never by number.
                        if (charSequence != null && charSequence.length() > 0) {
                            String name = model.getName();
                            String query = charSequence.toString().toLowerCase();
                            if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(query)) {
                                matches.add(model);
                            }
                        }
                    }
                }
                filterResults.values = matches;
                filterResults.count = matches.size();
                return filterResults;
            }
            default: {
                FilterResults filterResults = new FilterResults();
                // Uses the same name-or-number rule as type 0, reading the fragment's contacts.
                ArrayList contacts = new ArrayList<>(((ContactsFragment) owner).contacts);
                ArrayList matches = new ArrayList<>();
                if (ListUtils.isNotEmpty(contacts)) {
                    for (ContactModel model : (ArrayList<ContactModel>) contacts) {
                        if (charSequence != null && charSequence.length() > 0) {
                            String mobileNumber = model.getFirstMobileNumber();
                            String name = model.getName();
                            String query = charSequence.toString().toLowerCase();
                            if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(query)
                                    || !TextUtils.isEmpty(mobileNumber) && mobileNumber.contains(query)) {
                                matches.add(model);
                            }
                        }
                    }
                }
                filterResults.values = matches;
                filterResults.count = matches.size();
                return filterResults;
            }
        }
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        switch (actionType) {
            case 0:
                // Null results or a null values list leave the adapter unchanged; an empty list is
                // set on the adapter and switches the screen to its empty state.
                if (filterResults != null) {
                    List list = (List) filterResults.values;
                    if (list != null) {
                        BackupListDetailActivity activity = (BackupListDetailActivity) owner;
                        activity.adapter.setItems(list, false);
                        if (ListUtils.isEmpty(list)) {
                            activity.showEmptyState();
                        } else {
                            activity.showContent();
                        }
                    }
                }
                return;
            case 1:
                if (filterResults != null) {
                    List list2 = (List) filterResults.values;
                    if (list2 != null) {
                        BaseFileListActivity activity = (BaseFileListActivity) owner;
                        // Items are shown through the adapter's paging call, using the activity's
                        // page size.
                        activity.adapter.showItems(activity.pageSize, list2);
                    }
                }
                return;
            case 2:
                if (filterResults != null) {
                    List list3 = (List) filterResults.values;
                    // This screen only replaces the adapter items; it does not switch between
                    // empty and content views.
                    if (list3 != null) {
                        ((ContactDeletedActivity) owner).adapter.setItems(list3, false);
                    }
                }
                return;
            default:
                // The fragment's adapter receives the values list directly, and the empty or
                // contacts view is chosen by whether that list is empty.
                if (filterResults != null) {
                    List list4 = (List) filterResults.values;
                    ContactsFragment fragment = (ContactsFragment) owner;
                    fragment.contactAdapter.setData(list4);
                    if (ListUtils.isEmpty(list4)) {
                        ContactsFragment.showEmpty(fragment);
                    } else {
                        ContactsFragment.showContacts(fragment);
                    }
                }
                return;
        }
    }
}
