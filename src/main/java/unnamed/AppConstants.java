package unnamed;

import org.w3c.dom.Node;

/** Small shared values and the text of an XML config element. */
public final class AppConstants {
    /** A default of 0. */
    public static final int defaultValue = 0;

    private AppConstants() {
    }

    /** The element's text, trimmed; "" when it has none. */
    public static String readNodeText(Node node) {
        String text = node == null ? null : node.getTextContent();
        return text == null ? "" : text.trim();
    }

    /** Same as {@link #readNodeText(Node)}. */
    public static String getNodeText(Node node) {
        return readNodeText(node);
    }
}
