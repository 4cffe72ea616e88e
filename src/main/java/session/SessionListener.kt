/*
 * Declares an empty class with no members or behaviour.
 */
package session

class SessionListener
