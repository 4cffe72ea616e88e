package model;

/** One line of the premium features list. */
public class FeatureItem {
    public final String text;

    public FeatureItem(String text) {
        this.text = text;
    }
}
