package com.android.wacai.webview;

/**
 * The navigation bar of a web view screen.
 */
public interface NavBar {

    /**
     * Sets the style of the bar.
     */
    interface Helper {
        void setStyle(NavBarOption.Style style);
    }

    void setWebViewContext(WacWebViewContext context);

    void setTitle(String title);

    NavBarOption getOption();

    /**
     * Applies option to the bar of the page in context.
     */
    void setOption(WacWebViewContext context, NavBarOption option);

    Helper getHelper();
}
