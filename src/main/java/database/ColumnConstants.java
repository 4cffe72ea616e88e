package database;

import app.dispatch.SqlConstraint;

/**
 * Constants for database column types and constraints
 */
public abstract class ColumnConstants {
    
    // Column type constants
    public static final ColumnType integerType = new ColumnType("INTEGER", null);
    public static final ColumnType textType = new ColumnType("TEXT", null);
    
    // Column constraint constants
    public static final SqlConstraint primaryKey = new SqlConstraint("PRIMARY KEY");
    public static final SqlConstraint notNull = new SqlConstraint("NOT NULL");
    public static final SqlConstraint autoIncrement = new SqlConstraint("AUTOINCREMENT");
    public static final SqlConstraint unique = new SqlConstraint("UNIQUE");
}
