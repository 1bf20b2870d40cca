/*
 * Base for sinks that share one SinkContext holding a pipe buffer, a source and a numeric
 * connection state. The timeout comes from the source's delegate. closeOutput quietly closes the
 * channel and sets state 6. flushState moves state 5 to 0, then recycles or closes the buffer
 * depending on the flush mode.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractSinkState implements Sink {
    public boolean closed;
    public final SinkContext state;

    public AbstractSinkState(SinkContext state) {
        this.state = state;
    }

    @Override
    public final Timeout timeout() {
        return ((SourceHolder) state.source).delegate.timeout();
    }

    public final void closeOutput() {
        CollectionUtil.closeQuietly(((PipeBuffer) state.pipeBuffer).channel);
        state.connectionState = 6;
    }

    public final void flushState(boolean flushSource) throws IOException {
        int currentState = state.connectionState;
        PipeBuffer buffer = (PipeBuffer) state.pipeBuffer;

        // Only state 5 may be flushed. Any other value goes to StateChecks.fail with that state,
        // and nothing changes.
        if (currentState != 5) {
            StateChecks.fail(currentState, "state: ");
            return;
        }
        state.connectionState = 0;
        // Mode 1 with flushSource resets the mode to 0 and hands the buffer to the shared
        // recycler. Mode 2 sets state 6 and closes the channel, and that close may throw
        // IOException.
        if (flushSource && state.sinkFlushMode == 1) {
            state.sinkFlushMode = 0;
            LoggerHolder.instance.recycle((RequestLifecycle) state.requestLifecycle, buffer);
        } else {
            if (state.sinkFlushMode == 2) {
                state.connectionState = 6;
                buffer.channel.close();
            }
        }
    }
}
