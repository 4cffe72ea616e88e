/*
 * Immutable wildcard type with exactly one upper bound and at most one lower bound, covering ?, ?
 * extends X and ? super Y. The constructor rejects any other shape, and equality defers to
 * typesEqual so any WildcardType can match.
 */
package type.generic;

import static generic.GenericTypes.EMPTY_TYPE_ARRAY;
import static generic.GenericTypes.canonicalize;
import static generic.GenericTypes.checkNotPrimitive;
import static generic.GenericTypes.typeToString;
import static generic.GenericTypes.typesEqual;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

/**
 * The {@link WildcardType} implementation class.
 */
public final class WildcardTypeImpl implements WildcardType, Serializable {

    public final Type upperBound;
    public final Type lowerBound;

    /**
     * Needs exactly one upper bound and zero or one lower bound; a lower bound is accepted only
     * when the upper bound is Object, as in ? super Y.
     */
    public WildcardTypeImpl(final Type[] upperBounds, final Type[] lowerBounds) {

        if (lowerBounds.length > 1) {
            throw new IllegalArgumentException();
        }
        if (upperBounds.length != 1) {
            throw new IllegalArgumentException();
        }

        // In the lower-bound case the upper bound is set to Object.class directly rather than
        // taken from the input.
        if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);
            checkNotPrimitive(lowerBounds[0]);
            if (upperBounds[0] != Object.class) {
                throw new IllegalArgumentException();
            }
            this.lowerBound = canonicalize(lowerBounds[0]);
            this.upperBound = Object.class;
        } else {
            // In the upper-bound case lowerBound stays null, which getLowerBounds, hashCode and
            // toString all read as having no lower bound.
            Objects.requireNonNull(upperBounds[0]);
            checkNotPrimitive(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = canonicalize(upperBounds[0]);
        }

    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof WildcardType && typesEqual(this, (WildcardType) o);
    }

    @Override
    public Type[] getLowerBounds() {
        // With no lower bound, the shared EMPTY_TYPE_ARRAY is returned instead of a new array.
        return lowerBound != null ? new Type[] {lowerBound} : EMPTY_TYPE_ARRAY;
    }

    @Override
    public Type[] getUpperBounds() {
        return new Type[] {upperBound};
    }

    @Override
    public int hashCode() {
        // A missing lower bound hashes as 1; for example, ? hashes to 1 ^ (31 +
        // Object.class.hashCode()).
        final int lowerBoundHash = lowerBound != null ? 31 + lowerBound.hashCode() : 1;
        final int upperBoundHash = 31 + upperBound.hashCode();
        return lowerBoundHash ^ upperBoundHash;
    }

    @Override
    public String toString() {

        if (lowerBound != null) {
            return "? super " + typeToString(lowerBound);
        }

        // An Object upper bound with no lower bound prints as a bare ?, the unbounded form.
        if (upperBound == Object.class) {
            return "?";
        }

        return "? extends " + typeToString(upperBound);
    }

}
