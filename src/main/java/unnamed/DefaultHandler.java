package unnamed;

/** The handler an owner starts with: it handles nothing. */
public final class DefaultHandler {
}
