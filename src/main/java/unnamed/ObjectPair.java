/*
 * Immutable pair of two values with null-safe equality, a combined hash and a "(first, second)"
 * text form.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectPair implements Serializable {

    public final Object first;
    public final Object second;

    /**
     * The second value must be Serializable when passed in, but it is stored as Object, and the
     * first value has no such bound.
     */
    public ObjectPair(Object first, Serializable second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObjectPair)) {
            return false;
        }
        ObjectPair other = (ObjectPair) obj;
        if (!SdkHelper.equalsNullSafe(this.first, other.first)) {
            return false;
        }
        if (!SdkHelper.equalsNullSafe(this.second, other.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int secondHash = 0;
        // The hash is 31 × hash(first) + hash(second), with null counting as 0. For example, a
        // null first value and a second value hashing to 7 give 7, and swapping the two values
        // usually changes the result.
        int hashCode = (this.first == null ? 0 : this.first.hashCode()) * 31;
        if (this.second != null) {
            secondHash = this.second.hashCode();
        }
        return hashCode + secondHash;
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
