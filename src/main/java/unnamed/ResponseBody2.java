package unnamed;

import java.io.Closeable;
import java.io.IOException;

public abstract class ResponseBody2 implements Closeable {
    /** The body as text, where the answer keeps it whole (the agreements answer). */
    public String content;

    public abstract long contentLength();

    @Override
    public final void close() throws IOException {
        // Closing releases whatever source() returns at that moment.
        this.source().close();
    }

    public abstract okio.BufferedSource source();
}
