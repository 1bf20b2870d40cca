package unnamed;

/** Takes log lines, e.g. StringLogger, which hands them to the session log. */
public interface LogSink {
    void log(String s);
}
