/*
 * Writes each log message with println to the held target, as a PrintStream when kind is 0 and as
 * a PrintWriter for any other kind.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class StreamLogger extends ApiConfig {
    public final Object target;
    public final int kind;

    public StreamLogger(Object target, int kind) {
        super(5);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void log(String msg) {
        // The target must match kind, otherwise the cast throws ClassCastException on the first
        // log call.
        switch(this.kind) {
            case 0:
                ((PrintStream)this.target).println((Object) msg);
                break;
            default:
                ((PrintWriter)this.target).println((Object) msg);
                break;
        }

    }
}
