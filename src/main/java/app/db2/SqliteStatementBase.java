/*
 * Forwards each parameter bind to the wrapped framework SQLiteProgram at the same index. The
 * indexes are 1-based, as in SQLite. Subclasses add whatever runs the program.
 */
package app.db2;

import android.database.sqlite.SQLiteProgram;

/**
 * Binds parameters on a framework SQLite program.
 */
public abstract class SqliteStatementBase {
    /**
     * Every bind in this class acts on this program, so bound values stay until the program clears
     * or closes them.
     */
    private final SQLiteProgram program;

    public SqliteStatementBase(SQLiteProgram program) {
        this.program = program;
    }

    public void bindNull(int index) {
        this.program.bindNull(index);
    }

    public void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        this.program.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }
}
