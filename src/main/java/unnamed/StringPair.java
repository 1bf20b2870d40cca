/*
 * Plain holder for a title string and a content string, both null until assigned.
 */
package unnamed;

public final class StringPair {
    public String mTitle;
    public String mContent;
}
