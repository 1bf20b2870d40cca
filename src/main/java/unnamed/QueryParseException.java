package unnamed;

/** A route's query string that can't be read into parameters. */
public class QueryParseException extends Exception {
    public QueryParseException(String message) {
        super(message);
    }
}
