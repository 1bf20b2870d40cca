package unnamed;

/**
 * Navigation bar options a page sets: visibility, theme, title, colours, icons and buttons.
 * Colours and the status bar mode hold Integer.MIN_VALUE, sizes 0 and objects null while unset.
 */
public final class NavOption {
    /** Shown or hidden; null leaves it as it is. */
    public Boolean show;
    public boolean animate;
    public boolean animated;
    /** Divider shown or hidden; null leaves it as it is. */
    public Boolean divideVisible;
    public int dividerColor = Integer.MIN_VALUE;
    /** 0 none, 1 red, 2 white, 3 blue. */
    public int themeStyle;
    public String title;
    public String subtitle;
    public int titleSize;
    public int subtitleSize;
    public int bgColor = Integer.MIN_VALUE;
    public int fgColor = Integer.MIN_VALUE;
    public int iconColor = Integer.MIN_VALUE;
    /** Highlight colours. */
    public Object config;
    /** Back and close icons: holderA the visibility flag, holderB the icon URL. */
    public MediaManager backButton;
    public MediaManager closeButton;
    public WebButton[] buttons;
    public int statusBarMode = Integer.MIN_VALUE;
    public boolean showDeepTitle;
}
