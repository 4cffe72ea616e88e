/*
 * Abstract base that joins the GradientTask and DuplicateRecord interfaces without adding any
 * members of its own.
 */
package app.base;

import util.function.GradientTask;

import util.function.DuplicateRecord;

public abstract class ClickableBaseAlt implements GradientTask, DuplicateRecord {
}
