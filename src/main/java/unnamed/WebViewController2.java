/*
 * Contract for a web view's navigation bar: title, progress, options and reset.
 */
package unnamed;

public interface WebViewController2 {

    /**
     * Interface fields are implicitly static and final, so every implementation shares this one
     * instance.
     */
    EmptyWebViewBridge DEFAULT_CONFIG = new EmptyWebViewBridge();

    void setWebViewContext(WebViewState context);

    void applyOption(WebViewState context, NavOption option);

    void setTitle(CharSequence title);

    void setProgress(int progress);

    ConfigPair getHelper();

    NavOption getOption();

    void reset();

}
