package unnamed;

/**
 * Shares its fields between two layouts: kind 1 is a small int table with per-slot
 * flag bits, any other kind is an open-addressing hash set.
 */
public final class ObjectHashSet {

    // Hash set: number of elements. Table: bits of the first flag.
    public int size;
    // Hash set: table length - 1. Table: bits of slots that hold a value.
    public int mask;
    // Hash set: resize threshold. Table: bits of the second flag.
    public int maxSize;
    // Object[] for the hash set, int[] for the table.
    public Object slots;

    public ObjectHashSet(int kind) {
        switch (kind) {
            case 1:
                slots = new int[10];
                return;
            default: {
                // 32 - numberOfLeadingZeros(15) is 4, so capacity is 16, mask is 15 and maxSize is
                // 12.
                int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                this.mask = capacity - 1;
                this.maxSize = (int) (0.75f * capacity);
                this.slots = new Object[capacity];
                return;
            }
        }
    }

    public void add(SetElement element) {
        Object[] elements = (Object[]) slots;
        int mask = this.mask;
        // golden-ratio hash spreading
        int hash = element.hashCode() * -1640531527;
        // Folds the high half into the low bits so the mask also sees them.
        int ref = (hash ^ hash >>> 16) & mask;
        Object el = elements[ref];
        if (el != null) {
            if (el.equals(element)) {
                return;
            }
            // Linear probing wraps through the mask until it finds an empty slot or an equal
            // element. Growing at 75% load means an empty slot always exists.
            while (true) {
                ref = (ref + 1) & mask;
                el = elements[ref];
                if (el == null) {
                    break;
                }
                if (el.equals(element)) {
                    return;
                }
            }
        }
        elements[ref] = element;
        int size = this.size + 1;
        this.size = size;
        // At capacity 16 the 12th element doubles the table to 32 and sets the threshold to 24.
        if (size >= maxSize) {
            // expand
            Object[] prevElements = (Object[]) this.slots;
            int prevCapacity = prevElements.length;
            int newCapacity = prevCapacity << 1;
            int newMask = newCapacity - 1;
            Object[] grown = new Object[newCapacity];
            int diff = size;
            // Scans the old table from the end and takes exactly size non-null entries, rehashing
            // each with the new mask.
            while (diff-- != 0) {
                do {
                    el = prevElements[--prevCapacity];
                } while (el == null);
                int h = el.hashCode() * -1640531527;
                int pos = (h ^ h >>> 16) & newMask;
                if (grown[pos] != null) {
                    do {
                        pos = (pos + 1) & newMask;
                    } while (grown[pos] != null);
                }
                grown[pos] = prevElements[prevCapacity];
            }
            this.mask = newMask;
            this.maxSize = (int) (newCapacity * 0.75f);
            this.slots = grown;
        }
    }

    public int getFlags() {
        // Slot 7 is read only after setFlags has marked label 7; otherwise 65536 is returned.
        if ((mask & 0x80) != 0) {
            return ((int[]) slots)[7];
        }
        return 65536;
    }

    // Empties the slot at pos and shifts back following entries of the same probe chain.
    public void removeAt(int pos, int mask, Object[] elements) {
        --size;
        while (true) {
            int next = pos + 1;
            // Find the next entry that wants to be in the gap.
            while (true) {
                next &= mask;
                Object el = elements[next];
                if (el == null) {
                    elements[pos] = null;
                    return;
                }
                int h = el.hashCode() * -1640531527;
                int ideal = (h ^ h >>> 16) & mask;
                // Moves el into the gap unless its ideal slot lies cyclically in (pos, next]. The
                // two branches cover ranges that do and do not wrap past the table end.
                if (pos <= next ? (pos >= ideal || ideal > next) : (pos >= ideal && ideal > next)) {
                    elements[pos] = el;
                    pos = next;
                    break;
                }
                next++;
            }
        }
    }

    /**
     * Labels at or above the table length (10) are ignored. Bit 1 of flags sets the first flag and
     * bit 2 sets the second.
     */
    public void setFlags(int label, int flags, int value) {
        int[] values = (int[]) this.slots;
        if (label >= values.length) {
            return;
        }
        int bit = 1 << label;
        mask |= bit;
        if ((flags & 1) != 0) {
            size |= bit;
        } else {
            size &= ~bit;
        }
        if ((flags & 2) != 0) {
            maxSize |= bit;
        } else {
            maxSize &= ~bit;
        }
        values[label] = value;
    }
}
