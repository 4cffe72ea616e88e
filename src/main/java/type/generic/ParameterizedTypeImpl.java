/*
 * Immutable parameterized type such as Map<K, V>. The constructor checks and canonicalizes the
 * owner, raw type and arguments, and the getters expose them, copying the argument array. Equality
 * goes through typesEqual so it can match any ParameterizedType. hashCode XORs the argument,
 * raw-type and owner hashes.
 */
package type.generic;

import static generic.GenericTypes.canonicalize;
import static generic.GenericTypes.checkNotPrimitive;
import static generic.GenericTypes.typeToString;
import static generic.GenericTypes.typesEqual;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

/**
 * The {@link ParameterizedType} implementation class.
 */
public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {

    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(final Type ownerType, final Class<?> rawType, final Type... typeArguments) {

        Objects.requireNonNull(rawType);
        // An owner is required when the raw type is a non-static member of another class;
        // top-level and static nested classes may pass null.
        if (ownerType == null && !Modifier.isStatic(rawType.getModifiers()) && rawType.getDeclaringClass() != null) {
            throw new IllegalArgumentException("Must specify owner type for " + rawType);
        }

        this.ownerType = ownerType == null ? null : canonicalize(ownerType);
        this.rawType = canonicalize(rawType);
        // The clone keeps later changes to the caller's array out of this instance; each element
        // is then checked and replaced in place.
        this.typeArguments = typeArguments.clone();

        for (int t = 0, length = this.typeArguments.length; t < length; t++) {
            Objects.requireNonNull(this.typeArguments[t]);
            // Nulls fail on the line above; primitives such as int are rejected here because they
            // cannot be type arguments.
            checkNotPrimitive(this.typeArguments[t]);
            this.typeArguments[t] = canonicalize(this.typeArguments[t]);
        }

    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof ParameterizedType && typesEqual(this, (ParameterizedType) o);
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns a copy so callers cannot change the stored arguments.
        return typeArguments.clone();
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(typeArguments);
        // XOR combination; for example, with no arguments and no owner the hash is 1
        // (Arrays.hashCode of an empty array) XOR the raw type's hash.
        result ^= rawType.hashCode();
        result ^= ownerType != null ? ownerType.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {

        final int actualTypeArgumentsLength = typeArguments.length;

        // With no arguments only the raw type is printed, e.g. List rather than List<>.
        if (actualTypeArgumentsLength == 0) {
            return typeToString(rawType);
        }

        // A capacity estimate of 30 characters per type; two arguments reserve 90, and the builder
        // grows if that is exceeded.
        final int maximumLength = (actualTypeArgumentsLength + 1) * 30;
        final StringBuilder stringBuilder = new StringBuilder(maximumLength);

        stringBuilder.append(typeToString(rawType));
        stringBuilder.append("<");
        // The first argument is written without a separator, so two arguments come out as Map<K,
        // V>.
        stringBuilder.append(typeToString(typeArguments[0]));

        for (int i = 1; i < actualTypeArgumentsLength; i++) {
            final Type actualTypeArgument = typeArguments[i];
            stringBuilder.append(", ").append(typeToString(actualTypeArgument));
        }

        stringBuilder.append(">");

        return stringBuilder.toString();
    }

}
