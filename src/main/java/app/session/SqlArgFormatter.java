package app.session;

import android.database.DatabaseUtils;

import kotlin.jvm.functions.Function1;

/** Writes one value as a quoted SQL string literal, for IN lists (kind 4). */
public final class SqlArgFormatter implements Function1<Object, CharSequence> {
    public final int kind;

    public SqlArgFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
