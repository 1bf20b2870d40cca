/*
 * Immutable presets that pair an integer code with scrollable and nestable flags. The five
 * instances have codes 0 to 4 and sit in ALL_STYLES in code order, so ALL_STYLES[code] is the
 * preset with that code; FIXED and AUTO share flags and differ only by code.
 */
package unnamed;

public final class ScrollStyle {
    public static final ScrollStyle DEFAULT_STYLE = new ScrollStyle(0, true, false);
    public static final ScrollStyle DISABLED;
    public static final ScrollStyle FIXED;
    public static final ScrollStyle AUTO;
    public static final ScrollStyle[] ALL_STYLES;
    public final int code;
    public final boolean scrollable;
    public final boolean nestable;

    static {
        // The nestable code-1 style has no named field and can be reached only as ALL_STYLES[1].
        ScrollStyle nestedStyle = new ScrollStyle(1, true, true);
        DISABLED = new ScrollStyle(2, false, false);
        FIXED = new ScrollStyle(3, true, false);
        AUTO = new ScrollStyle(4, true, false);
        ALL_STYLES = new ScrollStyle[]{DEFAULT_STYLE, nestedStyle, DISABLED, FIXED, AUTO};
    }

    public ScrollStyle(int code, boolean scrollable, boolean nestable) {
        this.code = code;
        this.scrollable = scrollable;
        this.nestable = nestable;
    }
}
