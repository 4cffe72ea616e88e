/*
 * Link value kind that adds nothing to LinkBase and closes it to subclassing.
 */
package app.model;

public final class LinkValue extends LinkBase {
}
