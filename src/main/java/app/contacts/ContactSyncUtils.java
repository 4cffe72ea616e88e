/*
 * Merges caller-supplied phone numbers and email addresses into the device contacts provider for
 * one contact, found by a raw-contact query whose selection arguments include phoneauth. The
 * single static method looks up matching raw contacts, reads the numbers and emails already stored
 * on them in chunked queries, and subtracts those from the requested sets. When no match exists it
 * inserts a new raw contact and queues two data-row inserts for it instead. Every remaining value
 * becomes an insert against that one raw contact id, and all operations go to the provider in a
 * single batch.
 */
package app.contacts;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import ads2.AppHelper;
import app.analytics4.StringFormatter;
import app.ui.AppContextHolder;
import app.util.ListUtils;

/**
 * Declared abstract and holding only static members, so its method and field are used through the
 * class itself.
 */
public abstract class ContactSyncUtils {

    public static final int DEFAULT_STATE = 0;

    static {
        // The results are discarded; these calls run once, when the class is first initialised,
        // before mergeContactDetails or syncState is first used.
        AppHelper.decodeText("", "");
        AppHelper.decodeText("", "");
    }

    /**
     * phoneDetails and emailDetails may be null or empty, and either is then treated as nothing to
     * add; their elements are cast to String when iterated, so both must hold strings. Query and
     * insert failures are caught and printed one by one, so a partial batch can still be applied.
     */
    public static boolean mergeContactDetails(
            String phoneauth, List phoneDetails, List emailDetails) {

        // Adds the phone numbers and email addresses the contact does not have yet, creating the
        // raw contact first when none is found. Returns true only if nothing was missing.

        HashSet phoneSet = new HashSet();
        // Copying into hash sets drops duplicates, so a number repeated in phoneDetails yields at
        // most one insert.
        HashSet emailSet = new HashSet();

        if (ListUtils.isNotEmpty(phoneDetails))
            phoneSet.addAll(phoneDetails);

        if (ListUtils.isNotEmpty(emailDetails))
            emailSet.addAll(emailDetails);

        // Stays null if the lookup query throws or returns no cursor, which sends the method to
        // the create branch below.
        Pair resultpairSearchResult = null;

        ArrayList<ContentProviderOperation> operation_list = new ArrayList<ContentProviderOperation>();

        ContentResolver contentResolver = AppContextHolder.getAppContext().getContentResolver();
        // To get contact
        try {
            Cursor numberscursor = contentResolver.query(
                    ContactsContract.RawContacts.CONTENT_URI, new String[]{
                            AppHelper.decodeText("", ""),
                            AppHelper.decodeText("", "")}, AppHelper.decodeText("", ""),
                    new String[]{phoneauth, AppHelper.decodeText("", "")}, null);


            ArrayList<String> rawids = new ArrayList();

            if (numberscursor != null) {
                // rawcontID takes its value from the first row only, so with several matching raw
                // contacts every new detail is attached to the first; rawids gathers a value from
                // every row and drives the chunked detail lookups.
                String rawcontID = null;
                while (numberscursor.moveToNext()) {
                    if (rawcontID == null) {
                        rawcontID = numberscursor.getString(numberscursor.getColumnIndex(AppHelper.decodeText("", "")));
                    }

                    rawids.add(numberscursor.getString(numberscursor.getColumnIndex(AppHelper.decodeText("", ""))));
                }

                // A pair is built even when the cursor had no rows, holding null and an empty
                // list, and the emptiness check below routes that to the create branch as well.
                resultpairSearchResult = new Pair(rawcontID, rawids);

                numberscursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ContentResolver contentResolverphone = null;
        try {
            contentResolverphone = AppContextHolder.getAppContext().getContentResolver();
        } catch (Exception e) {
        }

        // Without a resolver nothing is queued or written, and the caller gets false.
        if (contentResolverphone == null)
            return false;

        // In the found branch this can still be null if the first row held a null value.
        String searchrawcontid = resultpairSearchResult != null ? (String) resultpairSearchResult.first : "";

        boolean sync = false;

        if (resultpairSearchResult != null && ListUtils.isNotEmpty((List<String>) resultpairSearchResult.second)) {

            List<String> rawContactIds = (List<String>) resultpairSearchResult.second;

            HashSet phoneSet2 = new HashSet();
            String[] phoneProjection = new String[]{
                    AppHelper.decodeText("", ""),
                    AppHelper.decodeText("", "")
            };

            // Query the raw contact ids in chunks of 500
            for (int i = 0; i < rawContactIds.size(); i += 500) {
                // Example: 1,203 ids give the chunks 0 to 499, 500 to 999 and 1000 to 1202, so no
                // single query binds more than 500 arguments.
                List<String> chunk = rawContactIds.subList(i, Math.min(i + 500, rawContactIds.size()));

                Cursor phoneCursor = null;
                try {
                    // The selection holds chunk.size() copies of one placeholder joined by a
                    // separator, so its placeholder count matches selectionArgs one for one.
                    String phoneSelection = AppHelper.decodeText("", "")
                            + TextUtils.join(AppHelper.decodeText("", ""), Collections.nCopies(chunk.size(), AppHelper.decodeText("", "")))
                            + AppHelper.decodeText("", "");

                    String[] selectionArgs = chunk.toArray(new String[0]);

                    // Execute the query for the current chunk
                    phoneCursor = contentResolverphone.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            phoneProjection,
                            phoneSelection,
                            selectionArgs,
                            null
                    );

                    // A chunk whose query throws adds nothing to phoneSet2.
                    if (phoneCursor != null)
                        while (phoneCursor.moveToNext())
                            phoneSet2.add(phoneCursor.getString(phoneCursor.getColumnIndex(AppHelper.decodeText("", ""))));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Each chunk's cursor is closed here whether or not its query or reads failed.
                    if (phoneCursor != null) {
                        try {
                            phoneCursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Matching is exact string equality. Example: requested {A, B} and stored {B, C} leave
            // {A} to insert.
            phoneSet.removeAll(phoneSet2);

            HashSet emailSet2 = new HashSet();
            String[] emailProjection = {
                    AppHelper.decodeText("", ""),
                    AppHelper.decodeText("", "")
            };

            for (int i = 0; i < rawContactIds.size(); i += 500) {
                List<String> chunk = rawContactIds.subList(i, Math.min(i + 500, rawContactIds.size()));

                // Uses the same placeholder scheme as phoneSelection, with the builder passed to
                // StringFormatter.appendDecoded to produce the final selection string.
                String emailSelection = StringFormatter.appendDecoded(new StringBuilder()
                        .append(AppHelper.decodeText("", ""))
                        .append(TextUtils.join(AppHelper.decodeText("", ""), Collections.nCopies(chunk.size(), AppHelper.decodeText("", "")))), "", "");

                String[] selectionArgs = chunk.toArray(new String[0]);

                // Execute the query for the current chunk
                Cursor cursor = null;
                try {
                    cursor = contentResolverphone.query(
                            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            emailProjection,
                            emailSelection,
                            selectionArgs,
                            null
                    );
                    if (cursor != null)
                        while (cursor.moveToNext())
                            emailSet2.add(cursor.getString(cursor.getColumnIndex(AppHelper.decodeText("", ""))));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Same subtraction as for phones: only emails not already stored on the matched raw
            // contacts remain.
            emailSet.removeAll(emailSet2);

            // Example: one phone still missing and no emails missing gives false, and that phone
            // is inserted below.
            sync = phoneSet.isEmpty() && emailSet.isEmpty();

        } else {

            Uri rawContactUri;

            // The third value is the fixed number 0.
            ContentValues values = new ContentValues();
            values.put(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
            values.put(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
            values.put(AppHelper.decodeText("", ""), 0);

            rawContactUri = null;
            try {
                // A failed insert leaves rawContactUri null and is handled by the emptiness check
                // below.
                rawContactUri = contentResolverphone.insert(ContactsContract.RawContacts.CONTENT_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The new row id is taken from the returned URI and used by value in every later
            // operation, since the raw contact was inserted outside the batch.
            if (rawContactUri != null)
                searchrawcontid = String.valueOf(ContentUris.parseId(rawContactUri));

            // Without an id no data row can reference the contact, so the method stops before
            // anything is batched.
            if (TextUtils.isEmpty(searchrawcontid))
                return false;

            try {
                operation_list.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(AppHelper.decodeText("", ""), searchrawcontid)
                        .withValue(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
                        .withValue(AppHelper.decodeText("", ""), phoneauth).build());
            } catch (Exception e) {
            }

            try {
                operation_list.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(AppHelper.decodeText("", ""), searchrawcontid)
                        .withValue(AppHelper.decodeText("", ""), 1)
                        .withValue(AppHelper.decodeText("", ""), AppHelper.decodeText("", "")).build());
            } catch (Exception e) {
            }

            // A newly created contact reports false even when it receives every requested detail.
            sync = false;
        }


        // Each remaining phone becomes one insert carrying the fixed value 2 in its last column; a
        // failed build skips only that value.
        if (!phoneSet.isEmpty())
            for (String n : (HashSet<String>) phoneSet) {

                try {
                    operation_list.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(AppHelper.decodeText("", ""), searchrawcontid)
                            .withValue(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
                            .withValue(AppHelper.decodeText("", ""), n)
                            .withValue(AppHelper.decodeText("", ""), 2).build());
                } catch (Exception e) {
                }
            }

        // Each remaining email becomes one insert carrying the fixed value 1 in its last column.
        if (!emailSet.isEmpty())
            for (String n : (HashSet<String>) emailSet) {
                try {
                    operation_list.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(AppHelper.decodeText("", ""), searchrawcontid)
                            .withValue(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
                            .withValue(AppHelper.decodeText("", ""), n)
                            .withValue(AppHelper.decodeText("", ""), 1).build());
                } catch (Exception e) {
                }
            }

        // All queued inserts are applied in one batch; a batch failure is printed and does not
        // change the returned value.
        if (ListUtils.isNotEmpty(operation_list)) {
            try {
                contentResolverphone.applyBatch(AppHelper.decodeText("", ""), operation_list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reflects only what was missing before the batch, not whether the batch succeeded.
        return sync;
    }

    /** The state of the last contact sync; DEFAULT_STATE until one runs. */
    public static int syncState = DEFAULT_STATE;
}
