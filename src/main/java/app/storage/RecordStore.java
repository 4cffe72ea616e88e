/*
 * Multipurpose object whose payload changes role with how it was built. The shared instance from
 * getInstance holds a LogDbHelper. clearTable, deleteRecord and insertAll each open a writable
 * database on it, do one operation, then close both the database and the helper. Kind 4 holds a
 * main-looper Handler that runOrPost uses. hitTest needs a PointF payload and appendItem needs a
 * StringBuilder payload, and no constructor here sets either. The dispatching flag also changes
 * meaning with the role: it is a reentrancy guard, a batch abort request or a first-item marker.
 */
package app.storage;

import app.analytics4.Task2;
import ads2.AppHelper;
import app.events.Appender;
import app.events.Sink;
import app.handler.HandlerCallback;
import app.scroll.ScrollChainInterpolator;
import app.task.ImageRecord;
import app.ui.AppContextHolder;

import ads2.Logger2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecordStore implements Sink {
    /**
     * Created on the first getInstance call with kind 0, so it holds the database helper role.
     */
    public static RecordStore instance;
    public boolean dispatching;
    public Object payload; // Handler, LogDbHelper, StringBuilder or PointF depending on the constructor and caller
    public static synchronized RecordStore getInstance() {
        if (instance == null) {
            instance = new RecordStore(0);
        }
        return instance;
    }

    /**
     * Kind 4 builds the handler role. Every other kind, including 0, builds the database helper
     * role, and its SQL string is set before any database is opened.
     */
    public RecordStore(int kind) {
        switch (kind) {
            case 4:
                Handler handler = new Handler(Looper.getMainLooper(), new HandlerCallback(1));
                this.payload = handler;
                return;
            default:
                LogDbHelper helper = new LogDbHelper(AppContextHolder.getAppContext(), AppHelper.decodeText("", ""), null, 1);
                helper.sql = AppHelper.decodeText("", "");
                this.payload = helper;
                return;
        }
    }


    /**
     * Needs a PointF payload. It passes the point and the flag to the chain-scroll check and
     * returns that answer.
     */
    public boolean hitTest(View v) {
        return ScrollChainInterpolator.canChainScrollDown(v, (PointF) this.payload, this.dispatching);
    }

    public RecordStore() {}

    @Override
    public void appendItem(Appender appender, int i) {
        // Here the flag marks the first item: when set, it is cleared and no separator is written,
        // so items 3 then 5 give "3, 5" rather than ", 3, 5".
        if (this.dispatching) {
            this.dispatching = false;
        } else {
            ((StringBuilder) this.payload).append(", ");
        }
        ((StringBuilder) this.payload).append(i);
    }

    /**
     * Deletes every row of the table because the where clause is null. Errors are printed, not
     * thrown, and the helper is closed either way, so the next call reopens it.
     */
    public void clearTable() {
        LogDbHelper db;
        SQLiteDatabase sqLiteDatabase = null;
        db = (LogDbHelper) payload;
        Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
        try {
            sqLiteDatabase = db.getWritableDatabase();
            sqLiteDatabase.delete(AppHelper.decodeText("", ""), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            try {
                sqLiteDatabase.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != db) {
            try {
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the matching rows with objID passed as a bound argument, not spliced into the SQL
     * text.
     */
    public void deleteRecord(String objID) {
        LogDbHelper db = null;
        SQLiteDatabase sqLiteDatabase = null;
        db = (LogDbHelper) payload;
        try {
            sqLiteDatabase = db.getWritableDatabase();
            sqLiteDatabase.delete(AppHelper.decodeText("", ""),
                    AppHelper.decodeText("", ""),
                    new String[]{objID});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                try {
                    sqLiteDatabase.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (null != db) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void insertAll(ArrayList arrayList) {
        SQLiteDatabase sqLiteDatabase;
        LogDbHelper db;
        // Clearing the flag first means only a request set while the loop runs aborts the batch.
        this.dispatching = false;
        sqLiteDatabase = null;
        db = (LogDbHelper) payload;
        Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + arrayList.size());
        // An empty list returns before any database is opened.
        if(arrayList.isEmpty()){
            Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
            return;
        }
        try {
            sqLiteDatabase = db.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            Iterator iterator = arrayList.iterator();

            while(true) {
                while(true) {
                    if (!iterator.hasNext()) {
                        // Marks the whole batch successful; the endTransaction in the finally
                        // block then commits every inserted row together.
                        sqLiteDatabase.setTransactionSuccessful();
                        return;
                    }

                    ImageRecord task2 = (ImageRecord)iterator.next();
                    // the flag aborts the batch without committing it
                    if (this.dispatching) {
                        this.dispatching = false;
                        sqLiteDatabase.endTransaction();
                        return;
                    }

                    // Null records and records without a path are skipped. A failed insert is
                    // logged and the loop goes on, so one bad row does not drop the batch.
                    if (task2 != null) {
                        String key = task2.path;
                        if (key != null) {
                            try {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put(AppHelper.decodeText("", ""), key);
                                contentValues.put(AppHelper.decodeText("", ""),
                                        "");
                                contentValues.put(AppHelper.decodeText("", ""), "");
                                contentValues.put(AppHelper.decodeText("", ""), false);
                                contentValues.put(AppHelper.decodeText("", ""), false);
                                contentValues.put(AppHelper.decodeText("", ""), 0);
                                contentValues.put(AppHelper.decodeText("", ""), 0);
                                contentValues.put(AppHelper.decodeText("", ""), 0);
                                contentValues.put(AppHelper.decodeText("", ""), 0);
                                sqLiteDatabase.insert(AppHelper.decodeText("", ""), null, contentValues);
                                Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + key);
                            } catch (Exception insertError) {
                                insertError.printStackTrace();
                                Logger2.log(AppHelper.decodeText("", ""),
                                        AppHelper.decodeText("", "") + key
                                                + AppHelper.decodeText("", "") + insertError);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + e);
            // The class must match exactly, so only SQLiteFullException itself, not a subclass,
            // ends the process with status 0. Other failures are logged and the method returns
            // normally.
            if (e.getClass() == SQLiteFullException.class) {
                System.exit(0);
            }
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                try {
                    sqLiteDatabase.endTransaction();
                    sqLiteDatabase.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } if (null != db) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the task inline when no task is running and b is false. A call made while a task runs,
     * or with b true, is posted as message 1 to the Handler payload instead, so nested calls never
     * run recursively. Being synchronized, the flag is read and set under the instance lock.
     */
    public synchronized void runOrPost(Task2 task2, boolean b) {
        if (!this.dispatching && !b) {
            this.dispatching = true;
            task2.execute();
            this.dispatching = false;
        } else {
            ((Handler)this.payload).obtainMessage(1, task2).sendToTarget();
        }

    }

    /** The log database helper of the default store. */
    public Object getHelper() {
        return payload;
    }
}
