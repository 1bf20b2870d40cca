/*
 * Process-wide singleton that appends log strings to an unbounded, unsynchronized list.
 */
package unnamed;

import java.util.ArrayList;

public final class LogCollector {
    public static final LogCollector INSTANCE = new LogCollector();
    public final ArrayList entries = new ArrayList<>();

    public final void add(String log) {
        entries.add(log);
    }
}
