/*
 * Value pairing a gender string with a text string, both public and nullable. toMap emits them
 * under fixed keys, gender first, in insertion order. equals and hashCode check both fields after
 * the ValueBase result.
 */
package app.model;

import java.util.LinkedHashMap;

public final class GenderText extends ValueBase {

    public String gender;
    public String text;

    @Override
    public final LinkedHashMap<String, Object> toMap() {
        final var map = new LinkedHashMap<String, Object>();
        map.put("gender", gender);
        map.put("text", text);
        return map;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final var other = (GenderText) obj;
        // A null field matches only a null field, and a non-null field is compared with
        // String.equals.
        if (gender == null) {
            if (other.gender != null) {
                return false;
            }
        }
        else if (!gender.equals(other.gender)) {
            return false;
        }
        if (text == null) {
            if (other.text != null) {
                return false;
            }
        }
        else if (!text.equals(other.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Each null field adds 0. Gender is folded in before text, so the hash depends on order:
        // gender "a" with text "b" normally hashes differently from gender "b" with text "a".
        result = prime * result + (gender == null ? 0 : gender.hashCode());
        result = prime * result + (text == null ? 0 : text.hashCode());
        return result;
    }

}
