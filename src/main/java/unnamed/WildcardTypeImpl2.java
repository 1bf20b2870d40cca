/*
 * Represents a wildcard type with exactly one upper bound and at most one lower bound, both
 * checked in the constructor. With a lower bound the upper bound is always Object, so an instance
 * reads as either ? super X or ? extends Y. equals, hashCode and toString are all derived from
 * these two fields.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl2 implements WildcardType {
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl2(Type[] upperBounds, Type[] lowerBounds) {
        // Rejects more than one lower bound or any count of upper bounds other than one. A lower
        // bound also requires the upper bound to be Object.
        if (lowerBounds.length > 1) {
            ErrorHelper.throwIllegalArgument();
            throw null;
        } else if (upperBounds.length != 1) {
            ErrorHelper.throwIllegalArgument();
            throw null;
        } else if (lowerBounds.length == 1) {
            // getClass throws on a null bound before the primitive check runs.
            lowerBounds[0].getClass();
            AppUtils4.checkNotPrimitive(lowerBounds[0]);
            if (upperBounds[0] != Object.class) {
                ErrorHelper.throwIllegalArgument();
                throw null;
            }
            this.lowerBound = lowerBounds[0];
            this.upperBound = Object.class;
        } else {
            upperBounds[0].getClass();
            AppUtils4.checkNotPrimitive(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = upperBounds[0];
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return (obj instanceof WildcardType) && AppUtils4.typesEqual(this, (WildcardType) obj);
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getLowerBounds() {
        Type lower = this.lowerBound;
        if (lower != null) {
            return new Type[]{lower};
        }
        // With no lower bound the shared EMPTY_TYPES array is returned; otherwise each call builds
        // a new one-element array.
        return AppUtils4.EMPTY_TYPES;
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Type lower = this.lowerBound;
        // Example: ? extends Number has no lower bound, so the hash is 1 ^
        // (Number.class.hashCode() + 31).
        return (lower != null ? lower.hashCode() + 31 : 1) ^ (this.upperBound.hashCode() + 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        Type lower = this.lowerBound;
        if (lower != null) {
            return "? super " + AppUtils4.typeName(lower);
        }
        Type upper = this.upperBound;
        if (upper == Object.class) {
            return "?";
        }
        return "? extends " + AppUtils4.typeName(upper);
    }
}
