/*
 * Declares no methods; implementing types carry only this type as a tag.
 */
package app.widget;

public interface Marker {

}
