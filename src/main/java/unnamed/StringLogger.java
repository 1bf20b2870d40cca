/*
 * Sends each log line to the static Session.log.
 */
package unnamed;

public final class StringLogger implements LogSink {

    public StringLogger(Session session) {
    }

    @Override
    public void log(String s) {
        Session.log(s);
    }
}
