/*
 * Represents an array type with a generic component; the component is canonicalized through
 * FinanceUtils, so the type can compare equal to other GenericArrayType implementations.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    private static final long serialVersionUID = 0L;
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        this.componentType = FinanceUtils.canonicalize(type);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is delegated to FinanceUtils.typesEqual and accepts any GenericArrayType, not
        // just this class.
        return other instanceof GenericArrayType && FinanceUtils.typesEqual(this, (GenericArrayType) other);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        String name = FinanceUtils.typeName(this.componentType);
        int length = name.length();
        // Appends "[]" to the component's type name, so a component named T gives "T[]"; the
        // capacity covers those two extra characters.
        return (new StringBuilder(length + 2)).append(name).append("[]").toString();
    }
}
