/*
 * Holds an int index and offers a static helper returning a ParameterizedType's first type
 * argument, with a wildcard replaced by its first upper bound. List<? extends Number> gives Number
 * and List<?> gives Object. A type with no arguments raises IllegalArgumentException.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class TypeArgumentIndex {
    public final int index;

    public TypeArgumentIndex(final int index) {
        this.index = index;
    }

    public static Type getFirstTypeArgument(final ParameterizedType parameterizedType) {
        final Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        if (actualTypeArguments.length > 0) {
            final Type type = actualTypeArguments[0];
            if (type instanceof WildcardType) {
                return ((WildcardType)type).getUpperBounds()[0];
            }
            return type;
        }
        else {
            throw new IllegalArgumentException("Index 0 not in range [0," + actualTypeArguments.length + ") for " + parameterizedType);
        }
    }
}
