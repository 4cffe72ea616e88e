/*
 * Value kind with no fields or members of its own beyond BaseValue.
 */
package app.model;

public final class EmptyValue extends BaseValue {}
