package unnamed;

/** The fund ad shown above the holdings: its id (for the "closed" mark), text and link. */
public final class HeaderItem {
    public final String id;
    public final String title;
    public final String url;

    public HeaderItem(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }
}
