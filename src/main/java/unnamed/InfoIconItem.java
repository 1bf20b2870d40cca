package unnamed;

/** One info icon of the asset page: its label and its value. */
public final class InfoIconItem {
    public String name;
    public String value;
}
