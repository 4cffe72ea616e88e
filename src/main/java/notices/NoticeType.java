/*
 * Kinds of notice Toaster shows; ALERT gets the longer duration.
 */
package notices;

public enum NoticeType {
    ALERT, SUCCESS, INFO
}
