/*
 * Holds a WebViewController2 and a WebViewState together in two final fields.
 */
package unnamed;

public final class ConfigPair {

    public final WebViewController2 config;
    public final WebViewState source;

    public ConfigPair(WebViewController2 config, WebViewState source) {
        this.config = config;
        this.source = source;
    }
}
