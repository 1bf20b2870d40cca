package unnamed;

/** One action of the page bridge: its handler and options (the page's timeout for an answer; none when null). */
public final class ActionEntry {
    public final JsCallHandler handler;
    public final Options options;

    public ActionEntry(JsCallHandler handler, Options options) {
        this.handler = handler;
        this.options = options;
    }

    public static final class Options {
        /** Milliseconds the page waits for the answer; 0 waits forever. */
        public long timeout;
    }
}
