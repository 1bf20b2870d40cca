/*
 * Pair of two final object references, whose equals compares them in order through
 * ObjectsUtil.equal.
 */
package unnamed;

public final class ObjectPair2 {
    public final Object first;
    public final Object second;

    public ObjectPair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectPair2) {
            ObjectPair2 that = (ObjectPair2) obj;
            if (ObjectsUtil.equal(that.first, this.first) && ObjectsUtil.equal(that.second, this.second)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int secondHash = 0;
        int firstHash = this.first == null ? 0 : this.first.hashCode();
        if (this.second != null) {
            secondHash = this.second.hashCode();
        }
        // A null member contributes 0, and XOR ignores order, so (a, b) and (b, a) share a hash
        // even though equals tells them apart, and (a, a) hashes to 0.
        return firstHash ^ secondHash;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
