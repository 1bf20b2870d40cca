package unnamed;

/**
 * One picture the picker lists: the path of its file.
 */
public final class RouteItem {
    public String path;
}
