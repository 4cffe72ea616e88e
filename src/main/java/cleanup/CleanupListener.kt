/*
 * A marker interface with no members.
 */
package cleanup

interface CleanupListener
