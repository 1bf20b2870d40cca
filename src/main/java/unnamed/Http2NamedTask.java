/*
 * Named task that, when run, passes its two int payloads to one of two methods on connection.s,
 * chosen by kind. kind also picks which format string names the task.
 */
package unnamed;

import java.io.IOException;

public final class Http2NamedTask extends ps0 {
    public final int kind;
    public final int payload1, payload2;
    public final ij1 connection;

    public Http2NamedTask(final ij1 connection, final Object[] formatArgs, final int payload1, final int payload2, final int kind) {
        // kind 1 takes the ping format and every other kind takes the stream format; formatArgs
        // fill the placeholders.
        super(kind == 1 ? "OkHttp %s ping %08x%08x" : "OkHttp %s stream %d", formatArgs);
        this.kind = kind;
        // Both branches assign the same fields, so kind changes only the name and the branch taken
        // in a().
        switch (kind) {
            default:
            case 0:
                this.connection = connection;
                this.payload1 = payload1;
                this.payload2 = payload2;
                break;
            case 1:
                this.connection = connection;
                this.payload1 = payload1;
                this.payload2 = payload2;
                break;
        }
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                // kind 0 calls F directly without taking a lock.
                this.connection.s.F(this.payload1, this.payload2);
                break;
            default:
                try {
                    final ij1 connection = this.connection;
                    final int payload1 = this.payload1;
                    final int payload2 = this.payload2;
                    // Every other kind calls z while synchronized on connection.s, and any
                    // IOException it throws is discarded.
                    synchronized (connection.s) {
                        connection.s.z(payload1, payload2);
                    }
                } catch (IOException ex2) {
                }
                break;
        }
    }
}
