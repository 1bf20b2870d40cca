package unnamed;

/** The environment a stored value belongs to. */
public enum CategoryType {
    PRODUCTION,
}
