package app.base;

import app.db.GradientTask;

import app.record.DuplicateRecord;

/**
 * Base joining GradientTask and DuplicateRecord; it declares no members of its own.
 */
public abstract class ClickableBaseAlt implements GradientTask, DuplicateRecord {
}
