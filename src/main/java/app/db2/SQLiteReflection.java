/*
 * Keeps a Method that the SwitchSupplier builds the first time it is needed, and reuses it on
 * later reads.
 */
package app.db2;

import java.lang.reflect.Method;

import app.config.SwitchSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** SQLiteDatabase's hidden thread-session getter, looked up once. */
public final class SQLiteReflection {
    private SQLiteReflection() {
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads invoke the supplier
     * once.
     */
    public static final Lazy<Method> threadSessionMethod = LazyKt.lazy(() -> (Method) new SwitchSupplier(13).invoke());
}
