/*
 * Holds one object whose type depends on the constructor and offers three groups of methods over
 * it. The groups are SQLite record access through a ConfigDbHelper, an append-then-snapshot
 * selection set over a SparseBooleanArray, and JunkViewModel menu callbacks forwarded to a
 * MenuPresenter. Each method casts holder to the type it needs, so a caller must use an instance
 * built for that group. getInstance lazily creates a shared database-backed instance; queryAll
 * maps every row through readRecord, and deleteByKey removes matching rows, each opening and
 * closing the database per call. The busy flag ends marking once snapshot runs and guards
 * onMenuClosed against re-entry.
 */
package app.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseBooleanArray;

import androidx.appcompat.widget.ActionMenuView;

import java.util.ArrayList;

import app.callback.ViewUtils;
import ads2.AppHelper;
import app.ui.AppContextHolder;

import flags.SelectionSnapshot;
import checks.ErrorLogger;
import actionbar.MenuPresenter;

import menu.JunkViewModel;
import menu.ProgressController;

public final class RecordDao implements JunkViewModel {
    /**
     * Typed only as Object; its class is fixed at construction: SparseBooleanArray for id 1,
     * ConfigDbHelper for any other id, MenuPresenter for the second constructor.
     */
    public final Object holder;
    /**
     * Shared by the selection and menu paths: snapshot sets it for good, while onMenuClosed sets
     * it only for the length of its own work.
     */
    public boolean busy;
    public static RecordDao instance;
    /**
     * Example: new RecordDao(1) gives an empty selection set, while new RecordDao(0), or any other
     * value, gives a database helper with its schema statement already in place.
     */
    public RecordDao(int id) {
        switch (id) {
            case 1:
                this.holder = new SparseBooleanArray();
                break;
            default:
                ConfigDbHelper helper = new ConfigDbHelper(AppContextHolder.getAppContext(), AppHelper.decodeText("", ""), null, 1);
                String sql = AppHelper.decodeText("", "");
                // Assigned before the helper is ever opened, so onCreate has the statement when
                // the file is first created.
                helper.sql = sql;
                this.holder = helper;
                break;
        }
    }

    /**
     * synchronized makes the null check and the assignment one step, so concurrent first calls
     * share one instance; it is always built with id 0, the database form.
     */
    public static synchronized RecordDao getInstance() {
        if (instance == null) instance = new RecordDao(0);
        return instance;
    }

    /**
     * Builds one item from the cursor's current row without moving the cursor, so the caller must
     * position it. getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so
     * the query must return every column read here.
     */
    public static ScanResultItem readRecord(Cursor cursor) {

        ScanResultItem i = new ScanResultItem();
        i.name = cursor.getString(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        i.thumbnailPath = cursor.getString(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        i.path = cursor.getString(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        i.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        // Only the value 1 counts as selected, whereas the four flags below treat any nonzero
        // value as true.
        i.selected = ViewUtils.getIntColumn("", "", cursor) == 1;
        i.sizeLimit = ViewUtils.getIntColumn("", "", cursor);
        i.itemCount = ViewUtils.getIntColumn("", "", cursor);
        i.selectedCount = ViewUtils.getIntColumn("", "", cursor);
        i.createdTime = cursor.getLong(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        i.modifiedTime = cursor.getLong(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        i.accessedTime = cursor.getLong(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        i.fileCount = ViewUtils.getIntColumn("", "", cursor);
        i.sizeBytes = cursor.getLong(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        i.extension = cursor.getString(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        i.folderName = cursor.getString(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        i.hashValue = cursor.getString(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        i.previewText = cursor.getString(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        i.isHidden = ViewUtils.getIntColumn("", "", cursor) != 0;
        i.isChecked = ViewUtils.getIntColumn("", "", cursor) != 0;
        i.isDeleted = ViewUtils.getIntColumn("", "", cursor) != 0;
        i.isSystem = ViewUtils.getIntColumn("", "", cursor) != 0;
        i.scanState = ViewUtils.getIntColumn("", "", cursor);
        i.retryCount = ViewUtils.getIntColumn("", "", cursor);
        i.errorCode = ViewUtils.getIntColumn("", "", cursor);
        i.flags = ViewUtils.getIntColumn("", "", cursor);
        i.startOffset = cursor.getLong(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        i.endOffset = cursor.getLong(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        i.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        i.freeBytes = cursor.getLong(cursor.getColumnIndexOrThrow(AppHelper.decodeText("", "")));
        return i;
    }

    public void markId(int id) {
        // Passes !busy to ErrorLogger.checkState, so marking is only expected before snapshot has
        // set busy.
        ErrorLogger.checkState(!busy);
        ((SparseBooleanArray) holder).append(id, true);
    }

    public SelectionSnapshot snapshot() {
        ErrorLogger.checkState(!busy);
        // Set before the snapshot is built, so any later markId or snapshot call passes false to
        // the state check.
        busy = true;
        return new SelectionSnapshot((SparseBooleanArray) holder);
    }

    /**
     * Deletes the rows of one table that match the where-clause, with title as its single bound
     * argument. Errors are printed rather than thrown, so the caller gets no sign that a delete
     * failed.
     */
    public void deleteByKey(String title) {
        ConfigDbHelper helper = (ConfigDbHelper) holder;
        SQLiteDatabase database = null;
        try {
            database = helper.getWritableDatabase();
            database.delete(
                    AppHelper.decodeText("", ""),
                    AppHelper.decodeText("", ""),
                    new String[]{title}
            );
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
             if (database != null && database.isOpen()) {
                try {
                    database.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Closing the helper as well releases its cached connection; the next call reopens the
            // file through the same helper.
            if (helper != null) {
                try {
                    helper.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the rows of one raw query in cursor order. If an exception occurs, the items read
     * before it are returned, so an empty list can mean either no rows or a failure.
     */
    public ArrayList queryAll() {
        ConfigDbHelper helper = (ConfigDbHelper) (holder);
        ArrayList<ScanResultItem> items = new ArrayList<>();
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = helper.getReadableDatabase();
            cursor = database.rawQuery(AppHelper.decodeText("", ""), null);
            if (cursor != null) {
                // A fresh cursor sits before the first row, so the first moveToNext lands on row
                // 0, and the loop stops after the last row.
                while (cursor.moveToNext()) {
                    items.add(readRecord(cursor));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // The cursor is closed before the database, so it never outlives its connection.
            if (cursor != null && !cursor.isClosed()) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (database != null && database.isOpen()) {
                try {
                    database.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (helper != null) {
                try {
                    helper.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return items;
    }

    @Override
    public void onMenuClosed(ProgressController p, boolean all) {
        // Guards against re-entry while the panel is being closed.
        if (busy) return;
        // Set before any work, so a nested close triggered by dismissing popups or by the panel
        // callback returns at once.
        busy = true;
        MenuPresenter holder1 = (MenuPresenter) holder;

        // The toolbar may not have a menu view yet, hence the null check.
        ActionMenuView menuView = holder1.decor.toolbar.menuView;
        if (menuView != null) {
            menuView.dismissPopupMenus();
        }

        holder1.windowCallback.onPanelClosed(108, p);

        // Cleared only after both steps finish, so the next close request can run.
        busy = false;
    }


    @Override
    public boolean onMenuOpened(ProgressController p) {
        MenuPresenter menu = (MenuPresenter) holder;
        // Forwards the open event to the window callback and always reports it as handled.
        menu.windowCallback.onMenuOpened(108, p);
        return true;
    }

    /**
     * Builds the menu form; the presenter must carry the decor and window callback that the two
     * menu callbacks reach through it.
     */
    public RecordDao(MenuPresenter holder) {
        this.holder = holder;
    }
}
