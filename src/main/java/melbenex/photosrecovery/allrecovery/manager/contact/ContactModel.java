/*
 * Holds one contact's id, name, photo Uri, phone numbers and emails, plus a select flag, as a
 * SelectableItem whose item type is 1. Both lists start empty, and their setters swap null for a
 * new empty list. The add methods and getFirstMobileNumber can therefore use the lists without
 * null checks, as long as the public fields are not set to null directly.
 */
package melbenex.photosrecovery.allrecovery.manager.contact;

import android.net.Uri;

import com.android.lib.libbase.zjuibase.SelectableItem;

import java.util.ArrayList;
import java.util.List;

/** One contact: id, name, photo, phone numbers and emails, and whether it is selected. */
public class ContactModel extends SelectableItem {
    public String contactId;
    public String name;
    public Uri photoURI;
    public List<String> mobileNumbers = new ArrayList<>();
    public List<String> emails = new ArrayList<>();
    public boolean select;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getPhotoURI() {
        return photoURI;
    }

    public void setPhotoURI(Uri photoURI) {
        this.photoURI = photoURI;
    }

    public List<String> getMobileNumbers() {
        return mobileNumbers;
    }

    public void setMobileNumbers(List<String> mobileNumbers) {
        // Stores the caller's list itself, not a copy, so the caller's later changes to it show
        // here; the same holds for setEmails.
        this.mobileNumbers = mobileNumbers != null ? mobileNumbers : new ArrayList<>();
    }

    public void addMobileNumber(String number) {
        mobileNumbers.add(number);
    }

    /** The first phone number, or "" when there is none. */
    public String getFirstMobileNumber() {
        // For example ["555", "777"] gives "555".
        return mobileNumbers.isEmpty() ? "" : mobileNumbers.get(0);
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails != null ? emails : new ArrayList<>();
    }

    public void addEmails(String email) {
        emails.add(email);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getSelectItemType() {
        return 1;
    }
}
