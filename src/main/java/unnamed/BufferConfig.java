/*
 * Groups a PendingBuffer with reader and writer adapters that are each given this instance, plus
 * canceled and finished flags and a fixed 8192 buffer size.
 */
package unnamed;

public final class BufferConfig {
    public boolean canceled;
    public boolean finished;
    public final PendingBuffer pending;
    public final ReaderAdapter readerAdapter;
    public final WriterAdapter writerAdapter;
    public final long bufferSize;

    public BufferConfig() {
        this.pending = new PendingBuffer();
        this.readerAdapter = new ReaderAdapter(this);
        this.writerAdapter = new WriterAdapter(this);
        this.bufferSize = 8192L;
    }
}
