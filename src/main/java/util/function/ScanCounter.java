/*
 * Memberless kotlin.Function subtype, usable only as a type tag.
 */
package util.function;

import kotlin.Function;

public interface ScanCounter extends Function<Object> {}
