/*
 * Adapts an Android SQLiteStatement to the Statement interface, passing it to the base class and
 * keeping its own reference.
 */
package app.db2;

import android.database.sqlite.SQLiteStatement;

import app.db.Statement;

public final class SqliteUpdateStatement extends SqliteStatementBase implements Statement {
    public final SQLiteStatement statement;

    public SqliteUpdateStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override // app.db.Statement
    public final int executeUpdateDelete() {
        // Returns the number of rows the UPDATE or DELETE changed.
        return this.statement.executeUpdateDelete();
    }
}
