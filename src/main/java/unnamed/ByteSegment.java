/*
 * Fixed-size byte buffer that sits in a circular doubly linked ring; bytes between pos and limit
 * are readable, and writes append at limit. The no-argument constructor gives a segment its own
 * new 8192-byte array. The other constructors wrap an existing array and mark the segment shared,
 * and sharing from a segment also marks that source as shared. push and pop splice segments into
 * and out of the ring, and writeTo moves bytes from one segment's readable range into an owned
 * sink.
 */
package unnamed;

/**
 * 首尾相连的字节节点
 *
 */
public final class ByteSegment {
    /**
     * max size of each segment
     */
    static final int SIZE = 8192;
    /**
     * next segment
     */
    public ByteSegment next;
    /**
     * prev segment
     */
    public ByteSegment prev;
    public final byte[] data;
    /**
     * first byte to read
     */
    public int pos;
    /**
     * first byte to write
     */
    public int limit;
    /**
     * if true, it's a shared segment, can't be wrote
     */
    public boolean shared;
    /**
     * Only the no-argument constructor sets this; writeTo rejects any sink that is not owned.
     */
    public final boolean owned;

    public ByteSegment() {
        this.data = new byte[SIZE];
        this.owned = true;
        this.shared = false;
    }

    public ByteSegment(ByteSegment shareFrom) {
        this(shareFrom.data, shareFrom.pos, shareFrom.limit);
        shareFrom.shared = true;
    }

    public ByteSegment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.owned = false;
        this.shared = true;
    }

    /**
     * The segment must be linked into a ring, because prev and next are dereferenced; a lone
     * segment linked to itself returns null.
     */
    public ByteSegment pop() {
        //若只有本节点则返回null
        ByteSegment result = next != this ? next : null;
        //将节点从链接删除
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    public void push(ByteSegment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
    }

    /**
     * The caller must make sure this segment holds at least byteCount readable bytes. When the
     * sink's tail is too short, the sink is compacted first, unless it is shared or lacks room
     * even after compaction.
     */
    public void writeTo(ByteSegment sink, int byteCount) {
        if (sink.owned) {
            if (sink.limit + byteCount > SIZE) {
                if (sink.shared) {
                    ErrorHelper.throwIllegalArgument();
                    return;
                }

                if (sink.limit + byteCount - sink.pos > SIZE) {
                    ErrorHelper.throwIllegalArgument();
                    return;
                }

                // Example: pos 3000, limit 8000 and byteCount 2000 overflow 8192, so the 5000
                // unread bytes shift to index 0. limit becomes 5000, and the copy then ends at
                // 7000.
                System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }

            System.arraycopy(this.data/*src*/, this.pos/*offset*/,
                    sink.data/*dest*/, sink.limit/*offset*/, byteCount);
            sink.limit += byteCount;
            this.pos += byteCount;
        } else {
            ErrorHelper.throwIllegalArgument();
        }
    }
}
