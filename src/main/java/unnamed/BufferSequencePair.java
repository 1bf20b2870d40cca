/*
 * Pairs a ByteBuffer with a Long sequence number, comparing and hashing by both values.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Bundle first & second Element.
 *
 */
public final class BufferSequencePair {

    public final ByteBuffer buffer;
    public final Long sequence;

    public BufferSequencePair(ByteBuffer first, Long second) {
        this.buffer = first;
        this.sequence = second;
    }


    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BufferSequencePair that = (BufferSequencePair) o;

        // Both fields must be non-null, since equals and hashCode dereference them; ByteBuffer
        // equality depends on the remaining bytes, so moving the buffer's position changes the
        // result.
        if (!buffer.equals(that.buffer)) return false;
        return sequence.equals(that.sequence);

    }


    public int hashCode() {
        // Example: a buffer hash of 5 and sequence 7L give (5 + 31) * 31 + 7 = 1123.
        int result = buffer.hashCode() + 31;
        result = 31 * result + sequence.hashCode();
        return result;
    }


    public String toString() {
        return "first = " + buffer + " , second = " + sequence;
    }
}
