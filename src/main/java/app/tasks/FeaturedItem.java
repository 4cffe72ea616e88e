/*
 * BaseOverlay extended with text, a highlight flag and a rating.
 */
package app.tasks;

public class FeaturedItem extends BaseOverlay {

    public String text;

    public boolean highlighted;

    public float rating;

}
