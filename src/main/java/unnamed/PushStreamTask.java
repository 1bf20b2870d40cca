/*
 * Runnable for HTTP/2 server-push events, with each constructor picking a mode and a thread-name
 * format. Modes 0 and 1 write RST_STREAM with code 8 for the stream and then drop the id from
 * currentPushRequests. Mode 2 only drops the id and writes no frame. The removal always runs while
 * holding the connection's lock.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class PushStreamTask extends NamedRunnable {
    public final Http2Connection connection;
    /**
     * Every mode uses this id for the removal from currentPushRequests.
     */
    public final int streamId;
    /**
     * Set by the constructor used: 0 for a push request, 1 for push headers and 2 for a push
     * reset.
     */
    public final int mode;

    /**
     * headers is not stored; only the connection and the stream id are kept.
     */
    public PushStreamTask(Http2Connection connection, Object[] formatArgs, int streamId, ArrayList headers) {
        super("OkHttp %s Push Request[%s]", formatArgs);
        this.mode = 0;
        this.connection = connection;
        this.streamId = streamId;
    }

    private final void removeStreamQuietly() {
        // getClass() throws NullPointerException when pushObserver is null, before any frame is
        // written.
        this.connection.pushObserver.getClass();
        // An IOException from rstStream also skips the removal, since the removal sits after the
        // write in the same try.
        try {
            this.connection.writer.rstStream(this.streamId, 8);
            synchronized (this.connection) {
                this.connection.currentPushRequests.remove(this.streamId);
            }
        } catch (IOException ignored) {
        }
    }

    private final void removeStreamOnReset() {
        this.connection.pushObserver.getClass();
        try {
            this.connection.writer.rstStream(this.streamId, 8);
            synchronized (this.connection) {
                this.connection.currentPushRequests.remove(this.streamId);
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0:
                removeStreamQuietly();
                return;
            case 1:
                removeStreamOnReset();
                return;
            default:
                this.connection.pushObserver.getClass();
                // The lock guards currentPushRequests against other threads that use the same
                // connection.
                synchronized (this.connection) {
                    this.connection.currentPushRequests.remove(this.streamId);
                }
                return;
        }
    }

    public PushStreamTask(Http2Connection connection, Object[] formatArgs, int streamId, ArrayList headers, boolean last) {
        super("OkHttp %s Push Headers[%s]", formatArgs);
        this.mode = 1;
        this.connection = connection;
        this.streamId = streamId;
    }

    /**
     * errorCode is not stored, so a reset removes the id the same way whatever the code was.
     */
    public PushStreamTask(Http2Connection connection, Object[] formatArgs, int streamId, int errorCode) {
        super("OkHttp %s Push Reset[%s]", formatArgs);
        this.mode = 2;
        this.connection = connection;
        this.streamId = streamId;
    }
}
