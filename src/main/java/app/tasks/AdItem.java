/*
 * Card data holding an image URL, a title and a list position.
 */
package app.tasks;

public final class AdItem extends BaseCardData {

    public String imageUrl;
    public String title;
    public int position;

}
