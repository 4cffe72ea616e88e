/*
 * Value object for a generic array type such as T[], holding a canonicalized component type.
 * Equality accepts any GenericArrayType through typesEqual, and the hash is simply the component's
 * hash.
 */
package type.generic;

import static generic.GenericTypes.canonicalize;
import static generic.GenericTypes.typeToString;
import static generic.GenericTypes.typesEqual;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * The {@link GenericArrayType} implementation class.
 */
public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {

    public final Type componentType;

    public GenericArrayTypeImpl(final Type componentType) {
        Objects.requireNonNull(componentType);
        // A null component is rejected before canonicalizing, so getGenericComponentType never
        // returns null.
        this.componentType = canonicalize(componentType);
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof GenericArrayType && typesEqual(this, (GenericArrayType) o);
    }

    @Override
    public Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public int hashCode() {
        return componentType.hashCode();
    }

    @Override
    public String toString() {
        // Appends [] to the component's rendering; for example, a component printed as T gives
        // T[].
        return typeToString(componentType) + "[]";
    }

}
