package unnamed;

/**
 * One entry of the profit introduction: a title, a content text, or both.
 */
public final class AssetIconItem {
    public String title;
    public String content;
}
