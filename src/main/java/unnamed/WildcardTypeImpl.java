/*
 * Implements a serializable WildcardType that holds one effective bound: either a lower bound with
 * Object as the upper bound, or an upper bound alone. FinanceUtils checks and canonicalizes the
 * bounds at construction. Equality is delegated to FinanceUtils.typesEqual, so an instance can
 * equal other WildcardType implementations.
 */
package unnamed;

import com.google.gson.internal.$Gson$Preconditions;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType, Serializable {
    public final Type lowerBound;
    public final Type upperBound;
    private static final long serialVersionUID = 0L;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        // The checks accept exactly one upper bound and at most one lower bound. A lower bound
        // also requires the upper bound to be Object, as in "? super T".
        $Gson$Preconditions.checkArgument(lowerBounds.length <= 1);
        $Gson$Preconditions.checkArgument(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            $Gson$Preconditions.checkNotNull(lowerBounds[0]);
            FinanceUtils.checkNotPrimitive(lowerBounds[0]);
            $Gson$Preconditions.checkArgument(upperBounds[0] == Object.class);
            this.lowerBound = FinanceUtils.canonicalize(lowerBounds[0]);
            this.upperBound = Object.class;
        } else {
            $Gson$Preconditions.checkNotNull(upperBounds[0]);
            FinanceUtils.checkNotPrimitive(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = FinanceUtils.canonicalize(upperBounds[0]);
        }
    }

    @Override
    public Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    @Override
    public Type[] getLowerBounds() {
        return this.lowerBound != null ? new Type[]{this.lowerBound} : FinanceUtils.EMPTY_TYPES;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WildcardType && FinanceUtils.typesEqual(this, (WildcardType)other);
    }

    @Override
    public int hashCode() {
        // Addition binds tighter than ^, so this is (31 + lower hash, or 1 when there is no lower
        // bound) XOR (31 + upper hash). For "?" it is 1 ^ (31 + Object.class hash).
        return (this.lowerBound != null ? 31 + this.lowerBound.hashCode() : 1) ^ 31 + this.upperBound.hashCode();
    }

    @Override
    public String toString() {
        return this.lowerBound != null ? "? super " + FinanceUtils.typeName(this.lowerBound) : (this.upperBound == Object.class ? "?" : "? extends " + FinanceUtils.typeName(this.upperBound));
    }
}
