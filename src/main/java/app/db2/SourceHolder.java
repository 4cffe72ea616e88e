/*
 * Wraps a Database as a Resource and keeps the reference in a public final field.
 */
package app.db2;

import app.db.Database;

import util.function.Resource;

public final class SourceHolder implements Resource {
    public final Database database;

    public SourceHolder(Database database) {
        this.database = database;
    }
}
