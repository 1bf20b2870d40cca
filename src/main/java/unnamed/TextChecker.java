package unnamed;

/** Blank checks for route parameters. */
public final class TextChecker {
    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
