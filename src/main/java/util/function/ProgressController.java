/*
 * Only the kotlin.Function marker; callers get no invoke signature from it.
 */
package util.function;

import kotlin.Function;

public interface ProgressController extends Function<Object> {}
