/*
 * Static helpers for reflective Type values. canonicalize rebuilds a type from the type.generic
 * implementations. typesEqual compares two types by structure rather than by implementation class.
 * The other helpers reject primitives and name a type.
 */
package generic;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Objects;

import type.generic.GenericArrayTypeImpl;
import type.generic.ParameterizedTypeImpl;
import type.generic.WildcardTypeImpl;

/** Helpers of the reflective type implementations in type.generic. */
public final class GenericTypes {
    /**
     * A shared zero-length array that callers can reuse instead of allocating a new one.
     */
    public static final Type[] EMPTY_TYPE_ARRAY = new Type[] {};

    /**
     * Only static members, so no instances are made.
     */
    private GenericTypes() {}

    /** An equal type whose implementation is serializable and compares by value. */
    public static Type canonicalize(final Type type) {
        if (type instanceof Class) {
            final Class<?> c = (Class<?>) type;
            // Array classes are turned into GenericArrayTypeImpl one level at a time, so
            // String[][] becomes an array of an array of String.class. Classes that are not arrays
            // are returned as they are.
            return c.isArray() ? new GenericArrayTypeImpl(canonicalize(c.getComponentType())) : c;
        } else if (type instanceof ParameterizedType) {
            final ParameterizedType p = (ParameterizedType) type;
            // The raw type is cast to Class. Owner and arguments are passed through as given.
            return new ParameterizedTypeImpl(p.getOwnerType(), (Class<?>) p.getRawType(), p.getActualTypeArguments());
        } else if (type instanceof GenericArrayType) {
            return new GenericArrayTypeImpl(((GenericArrayType) type).getGenericComponentType());
        } else if (type instanceof WildcardType) {
            final WildcardType w = (WildcardType) type;
            return new WildcardTypeImpl(w.getUpperBounds(), w.getLowerBounds());
        }
        // Any other kind of Type, such as a TypeVariable, is returned unchanged.
        return type;
    }

    public static void checkNotPrimitive(final Type type) {
        // Only primitive classes such as int.class are rejected. Boxed and generic types pass.
        if (type instanceof Class && ((Class<?>) type).isPrimitive()) {
            throw new IllegalArgumentException("Primitive type not allowed: " + type);
        }
    }

    public static String typeToString(final Type type) {
        // Class.getName gives binary names, so String[] prints as "[Ljava.lang.String;".
        return type instanceof Class ? ((Class<?>) type).getName() : type.toString();
    }

    /** True when both types stand for the same type. */
    public static boolean typesEqual(final Type a, final Type b) {
        // The identity check also covers Type kinds that none of the branches below handle.
        if (a == b) {
            return true;
        } else if (a instanceof Class) {
            return a.equals(b);
        } else if (a instanceof ParameterizedType) {
            if (!(b instanceof ParameterizedType)) {
                return false;
            }
            final ParameterizedType pa = (ParameterizedType) a;
            final ParameterizedType pb = (ParameterizedType) b;
            // The owner is compared with Objects.equals because a top-level type has a null owner.
            // Arguments are compared element by element with equals.
            return Objects.equals(pa.getOwnerType(), pb.getOwnerType())
                    && pa.getRawType().equals(pb.getRawType())
                    && Arrays.equals(pa.getActualTypeArguments(), pb.getActualTypeArguments());
        } else if (a instanceof GenericArrayType) {
            if (!(b instanceof GenericArrayType)) {
                return false;
            }
            // Array types match when their component types match recursively.
            return typesEqual(((GenericArrayType) a).getGenericComponentType(),
                    ((GenericArrayType) b).getGenericComponentType());
        } else if (a instanceof WildcardType) {
            if (!(b instanceof WildcardType)) {
                return false;
            }
            final WildcardType wa = (WildcardType) a;
            final WildcardType wb = (WildcardType) b;
            return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds())
                    && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
        } else if (a instanceof TypeVariable) {
            if (!(b instanceof TypeVariable)) {
                return false;
            }
            final TypeVariable<?> va = (TypeVariable<?>) a;
            final TypeVariable<?> vb = (TypeVariable<?>) b;
            // Variables match only when declared by the same generic declaration, checked by
            // identity, and they have the same name.
            return va.getGenericDeclaration() == vb.getGenericDeclaration() && va.getName().equals(vb.getName());
        }
        // Any other Type kind equals only itself.
        return false;
    }
}
