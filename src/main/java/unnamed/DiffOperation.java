package unnamed;

/**
 * Value object for one list change. Its equality treats a one-step move in one direction as the
 * same operation as the one-step move back.
 */
public final class DiffOperation {
    /**
     * Kind of operation: 1 add, 2 remove, 4 update, 8 move.
     */
    public int type;

    public int sourcePos;

    public int targetPos;

    /**
     * Payload attached to the operation, may be null.
     */
    public Object payload;

    public DiffOperation(int type, int sourcePos, int targetPos, Object payload) {
        this.type = type;
        this.sourcePos = sourcePos;
        this.targetPos = targetPos;
        this.payload = payload;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof DiffOperation)) {
            return false;
        }

        DiffOperation that = (DiffOperation) o;

        if (type != that.type) {
            return false;
        }
        // Only moves by exactly one place match when swapped, and payload is ignored then: mv(3→4)
        // equals mv(4→3), but mv(3→5) does not equal mv(5→3).
        if (type == 8
                && Math.abs(targetPos - sourcePos) == 1
                && targetPos == that.sourcePos
                && sourcePos == that.targetPos) {
            return true;
        }
        if (targetPos != that.targetPos) {
            return false;
        }
        if (sourcePos != that.sourcePos) {
            return false;
        }

        // Otherwise both positions and the payload must match, and two null payloads count as
        // equal.
        return payload != null ? payload.equals(that.payload) : that.payload == null;
    }

    @Override
    public int hashCode() {
        // Uses the smaller and larger position and leaves out payload, so operations equal under
        // the swapped-move rule get the same hash.
        int result = type;
        result = 31 * result + Math.min(sourcePos, targetPos);
        result = 31 * result + Math.max(sourcePos, targetPos);
        return result;
    }

    @Override
    public String toString() {
        // Shows the identity hash, a short kind name (?? for unknown kinds), both positions and
        // the payload. A move from 3 to 4 with no payload ends in [mv,s:3c:4,p:null].
        return Integer.toHexString(System.identityHashCode(this))
                + "[" + (type == 1 ? "add"
                : type == 2 ? "rm"
                : type == 4 ? "up"
                : type == 8 ? "mv"
                : "??")
                + ",s:" + sourcePos + "c:" + targetPos + ",p:" + payload + "]";
    }

}
